/*
 * Builds a JSON stat record from AppConfig values and a type code, then sends it: send() encodes
 * the record with RequestEncoder and AppConfig.signKey and places it in the req query parameter of
 * a GET request to reportUrl.
 */
package app.bridge;

import android.util.Log;

import app.text.StringHelper;

import base.codec.RequestEncoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class StatReporter implements Runnable {
    /** The report server; a setting, so that a run can point it at this machine. */
    public static String reportUrl = "http://report.example/stat";

    /**
     * Written unquoted as the numeric "type" field of the record.
     */
    public final int statType;

    public StatReporter(int statType) {
        this.statType = statType;
    }

    @Override
    public void run() {
        // The imei field carries AppConfig.sessionId and mid is always empty; values are inserted
        // as they stand, without escaping.
        String json = "{\"version\":\"" + AppConfig.gameVersion + "\",\"h5_version\":\"" + AppConfig.version + "\",\"tag\":\"" + AppConfig.platform + "\",\"imei\":\"" + AppConfig.sessionId + "\",\"mid\":\"\",\"type\":" + this.statType + "}";
        send(json);
    }

    /** Sends the JSON text to the report server, encoded as its "req" value; a failure is logged. */
    public static void send(String json) {
        try {
            // The encoded value is appended as returned, with demo=0 fixed; opening the input
            // stream is what sends the request, and an HTTP error status makes it throw, which the
            // catch logs.
            HttpURLConnection con = (HttpURLConnection) new URL(reportUrl + "?req=" + RequestEncoder.encode(json, AppConfig.signKey) + "&demo=0").openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("GET");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));
            con.disconnect();
        } catch (Exception e) {
            Log.e("★★★★★", StringHelper.startBuilder("SendErr: ").append(e.toString()).toString());
            e.printStackTrace();
        }
    }
}
