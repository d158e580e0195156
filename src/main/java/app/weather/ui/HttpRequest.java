/*
 * Makes one blocking HTTP GET or POST with the Apache HttpClient and keeps the result in public
 * fields. Callers add params and headers, call execute, and then read statusCode, reasonPhrase and
 * responseBody. GET puts the params into the query string, and POST sends them as a UTF-8 form
 * body. Network and protocol errors are printed rather than thrown, so the caller has to check the
 * fields to see whether the request worked.
 */
package app.weather.ui;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HttpRequest {
    public ArrayList<NameValuePair> params;
    public ArrayList<NameValuePair> headers;
    public String url;
    public String responseBody;
    public int statusCode;
    public String reasonPhrase;
    public enum HttpMethod {
        GET,
        POST
    }

    public HttpRequest(String url){
        this.url = url;
        params = new ArrayList<NameValuePair>();
        headers = new ArrayList<NameValuePair>();
    }
    /**
     * Reads the whole stream line by line and appends "\n" after every line, so a non-empty body
     * always ends with a newline and "\r\n" endings become "\n". The stream is closed in finally,
     * and a read error returns whatever was read up to that point.
     */
    public static String readStream(InputStream instream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                instream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public String getResponseBody() {
        return responseBody;
    }
    public void addParam(String name, String value)
    {
        params.add(new BasicNameValuePair(name, value));
    }
    /**
     * Only encoding problems can escape as exceptions; network failures are handled inside send.
     */
    public void execute(HttpMethod method) throws Exception
    {
        switch(method) {
            case GET:
            {
                //add parameters
                String combinedParams = "";
                // With no params the URL is used unchanged, with no "?" added.
                if(!params.isEmpty()){
                    combinedParams += "?";
                    for(NameValuePair p : params)
                    {
                        // Only the value is URL-encoded, for example a space becomes "+"; the name
                        // is added as given.
                        String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(),"UTF-8");
                        // Once at least one param is present the string is longer than "?", so for
                        // a=1 and b=x y the loop gives "?a=1" and then "?a=1&b=x+y".
                        if(combinedParams.length() > 1)
                        {
                            combinedParams  +=  "&" + paramString;
                        }
                        else
                        {
                            combinedParams += paramString;
                        }
                    }
                }
                HttpGet request = new HttpGet(url + combinedParams);
                //add headers
                for(NameValuePair h : headers)
                {
                    request.addHeader(h.getName(), h.getValue());
                }
                send(request,url);
                break;
            }
            case POST:
            {
                HttpPost request = new HttpPost(url);

                //add headers
                for(NameValuePair h : headers)
                {

                    request.addHeader(h.getName(), h.getValue());
                    Log.d("aaa",h.getValue());

                }

                // With no params, the POST is sent without a body entity.
                if(!params.isEmpty()){

                    request.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));

                }

                send(request,url);
                break;
            }
        }
    }
    /**
     * Runs the request on a new client for each call and fills statusCode, reasonPhrase and
     * responseBody. When the response has no entity, responseBody keeps its earlier value, which
     * is null on a fresh instance. On a ClientProtocolException or IOException the connection
     * manager is shut down and the fields keep whatever was set before the failure.
     */
    public final void send(HttpUriRequest request, String url) {

        HttpClient client = new DefaultHttpClient();
        try
        {
            HttpResponse httpResponse = client.execute(request);
            statusCode = httpResponse.getStatusLine().getStatusCode();
            reasonPhrase = httpResponse.getStatusLine().getReasonPhrase();



            HttpEntity entity = httpResponse.getEntity();

            if (entity != null)
            {

                InputStream instream = entity.getContent();
                responseBody = readStream(instream);
                instream.close();
            }
        }
        catch (ClientProtocolException e)
        {
            client.getConnectionManager().shutdown();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            client.getConnectionManager().shutdown();
            e.printStackTrace();
        }
    }
}
