package ads.api;

import d.M;

public interface ApiCounterService {

    @f.b.l("apicounter/apicounterinsert")
    f.b_2<Object> insertApiCounter(@f.b.a_2 M body);
}
