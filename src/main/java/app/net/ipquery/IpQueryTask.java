/*
 * AsyncTask that queries an IP lookup service in the background and stores the result.
 * doInBackground takes three strings: a data type, a callback name and a token. The token goes in
 * a request header, and the other two are form-encoded into the body. It returns the response
 * text, the status code as text for non-200 replies, or null on failure. onPostExecute then runs
 * on the main thread, parses the text as JSON and stores it only if it has an ip field.
 */
package app.net.ipquery;

import android.os.AsyncTask;
import android.util.Log;

import app.update.constant.Constants;

import app.util.ActivityUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IpQueryTask extends AsyncTask {
    /**
     * Each pair is written as key=value&, both sides URL-encoded with paramsEncoding, so every
     * pair, the last included, ends in '&'. For example, {datatype=a} gives datatype=a&. A null or
     * empty map returns null, and an unsupported encoding becomes a RuntimeException.
     */
    public byte[] encodeParams(Map<String, String> params, String paramsEncoding) {
        if (params != null && params.size() != 0) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while(iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();

                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                    encodedParams.append('&');
                }
                return encodedParams.toString().getBytes(paramsEncoding);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Encoding not supported: " + paramsEncoding, e);
            }
        } else {
            return null;
        }
    }
    @Override
    public Object doInBackground(Object[] objects) {
        // The copy throws ArrayStoreException if any argument is not a String. The indexing below
        // needs at least three arguments.
        String[] params = Arrays.copyOf(objects, objects.length, String[].class);
        final Map<String, String> map = new HashMap<>();

        map.put("datatype", params[0]);
        map.put("callback", params[1]);
        Map<String, String> token_map = new HashMap<>();
        token_map.put("token", params[2]);
        HttpURLConnection urlConnection = null;
        InputStream stream = null;
        try {
            URL url = new URL("https://api.ip138.com/ipv4/");
            urlConnection = (HttpURLConnection) url.openConnection();
            // Each token_map entry becomes a request header.
            for (String name : token_map.keySet()) {
                urlConnection.addRequestProperty(name, token_map.get(name));
            }
            urlConnection.setConnectTimeout(5000);
            urlConnection.setDoInput(true);
            urlConnection.setReadTimeout(5000);
            urlConnection.setRequestMethod("GET");
            byte[] encodeParams = encodeParams(map, "UTF-8");
            if (encodeParams != null) {
                urlConnection.setDoOutput(true);
                urlConnection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + "UTF-8");
                DataOutputStream dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
                dataOutputStream.write(encodeParams);
                dataOutputStream.close();
            }
            int responseCode = urlConnection.getResponseCode();
            // getResponseCode returns -1 when the reply is not valid HTTP. The IOException raised
            // here is caught by the outer handler, so the task returns null.
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // Any status other than 200 returns the code as text, such as "500". onPostExecute
                // then fails to parse that as a JSON object and stores nothing.
                return "" + responseCode;
            }
            // If opening the body stream fails, the error stream is read instead.
            try {
                stream = urlConnection.getInputStream();
            } catch (IOException e) {
                stream = urlConnection.getErrorStream();
            }
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] bytes = new byte[1024];
                if (stream == null) {
                    return null;
                }
                // Reads in 1024-byte chunks until end of stream and decodes all bytes at once, so
                // UTF-8 characters split across chunks still decode correctly.
                while (true) {
                    int read = stream.read(bytes);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(bytes, 0, read);
                }
                return new String(byteArrayOutputStream.toByteArray(), "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException ignored) {

        } finally {
            // Runs on every exit, the early returns included, so the connection is always
            // released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Reached after a swallowed IOException from either try block.
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        String data = (String) o;
        super.onPostExecute(data);
        Log.i("Query", "onPostExecute: " + data);
        // null means the request failed or had no readable body, so nothing is stored.
        if (data == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String ip = jsonObject.getString("ip");
            // getString runs first, so a reply without an ip field throws before either value is
            // written, and earlier stored values stay.
            Constants.ipQueryResponse = data;
            ActivityUtil.putString("USER_IP",ip);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
