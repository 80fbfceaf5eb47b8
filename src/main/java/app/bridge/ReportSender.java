package app.bridge;

import android.util.Log;

import app.text.StringHelper;

import base.codec.RequestEncoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/** Sends AppConfig.errorMessage to the report server, the way StatReporter sends a stat. */
public class ReportSender implements Runnable {
    /** The report server, the one StatReporter sends to. */
    public static String reportUrl = "http://report.example/stat";

    @Override
    public void run() {
        try {
            String msg = new JSONObject().put("msg", AppConfig.errorMessage).toString();
            HttpURLConnection con = (HttpURLConnection) new URL(reportUrl + "?req=" + RequestEncoder.encode(msg, AppConfig.signKey) + "&demo=0").openConnection();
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
