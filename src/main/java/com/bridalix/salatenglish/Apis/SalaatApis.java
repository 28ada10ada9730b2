/*
 * Fetches salaat times from a URL through ApiRequest and parses the JSON body into a SalaatTime
 * with Gson. One lazily created shared instance serves all callers. An IOException is logged and
 * turns into a null result rather than being thrown.
 */
package com.bridalix.salatenglish.Apis;

import android.util.Log;

import com.bridalix.salatenglish.Apis.Model.SalaatTime;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * Class to sync data with server
 */
public class SalaatApis {

    private static SalaatApis mInstance = null;

    private SalaatApis() {
    }

    /**
     * The null check is not synchronized, so concurrent first calls may build separate instances.
     */
    public static SalaatApis getInstance() {
        if(mInstance == null) {
            mInstance = new SalaatApis();
        }
        return mInstance;
    }

    public SalaatTime getSalaatTime(String url) {

        SalaatTime salaatTime = null;

        try {
            String data = ApiRequest.sendHttpGetRequestToServer(url);
            Gson gson = new Gson();
            salaatTime = gson.fromJson(data, SalaatTime.class);
        } catch (IOException e) {
            Log.v("log", Log.getStackTraceString(e));
        }

        return salaatTime;

    }
}
