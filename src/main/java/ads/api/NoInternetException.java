/*
 * IOException with a fixed message, thrown when no active network is connected.
 */
package ads.api;

import java.io.IOException;

public class NoInternetException extends IOException {

    @Override
    public String getMessage() {
        return "Internet connection not available";
    }
}
