/*
 * Checks internet access in two stages on a background thread. First it asks the system for an
 * active, connected network; then it sends an HTTP request to a probe URL and accepts only a 200
 * or 204 answer. The result is written to the static MainActivity.isOnline flag on the UI thread.
 * Callers start the check with execute(), as Util.isOnline does. They may override onPostExecute
 * and call super first, so the flag is already set when their own code reads it.
 */
package br.net.valletor.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import br.net.valletor.app.main.MainActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class InternetCheck  extends AsyncTask<Void,Integer,Boolean> {

    private Context context;

    public InternetCheck(Context context){
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        boolean isConnected = true;
        HttpURLConnection urlc = null;

        Log.d("InternetCheck", "Start check!");

        // A missing or unconnected network returns false at once, without any request.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assert cm != null;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork == null || !activeNetwork.isConnected()) {
            isConnected = false;
        }

        if (!isConnected) {
            Log.d("InternetCheck", "No network available!");
            return false;
        } else {
            Log.d("InternetCheck", "Network is connected!");

            try {
                // The probe address is read from the system property "loga.probeUrl", with a
                // built-in default when the property is unset.
                URL url = new URL(System.getProperty("loga.probeUrl", "http://admapp.connectivity.example/generate_204"));
                urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestProperty("User-Agent", "Android");
                urlc.setRequestProperty("Connection", "close");
                // Redirects are not followed, so a 3xx answer fails the 200/204 test and counts as
                // offline.
                urlc.setInstanceFollowRedirects(false);
                // Connecting may take up to 3000 ms and each read up to 500 ms. A timeout raises
                // an IOException, which is logged before the method falls through to return false.
                urlc.setReadTimeout(500);
                urlc.setConnectTimeout(3000);
                urlc.connect();

                Log.d("InternetCheck", "Response Code: "+urlc.getResponseCode());
                Log.d("InternetCheck", "Content Length: "+urlc.getContentLength());

                if(urlc.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT || urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return  true;
                } else {
                    return  false;
                }

            } catch (IOException e) {
                Log.e("InternetCheck", "Error checking internet connection", e);
            } finally {
                // The finally block also runs after the returns inside try, so the connection is
                // released on every path.
                if (urlc != null) urlc.disconnect();
            }

            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        Log.d("TAG", "result: "+result);
        // The static flag is shared app-wide, and the last finished check sets it. Code that reads
        // it before this runs sees the previous value.
        MainActivity.isOnline = result;
    }
}
