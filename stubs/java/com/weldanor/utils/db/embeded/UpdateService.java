// Stand-in for the maker's database update service: the update download needs the maker's
// server and is not rebuilt; only the callback type the app implements remains.
package com.weldanor.utils.db.embeded;

public final class UpdateService {

    private UpdateService() {
    }

    public interface Callback<T> {
        void callback(T t);
    }
}
