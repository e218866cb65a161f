package ru.minelin.pokeronline;

import android.content.Intent;
import android.os.IBinder;

/**
 * B4A's form of the service module httputils2service. The modules only hold a field of this type,
 * so the service has no subs.
 */
public class httputils2service extends android.app.Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
