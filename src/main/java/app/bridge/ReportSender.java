/*
 * Sends the stored error message to StatReporter as a one-field JSON object whenever it is run.
 */
package app.bridge;

import org.json.JSONObject;

/** Sends AppConfig.errorMessage to the report server as the JSON field "msg", through StatReporter.send. */
public class ReportSender implements Runnable {

    @Override
    public void run() {
        // JSONObject.quote escapes the text and adds the surrounding quotes, so a message
        // containing quotes or backslashes still yields valid JSON.
        StatReporter.send("{\"msg\":" + JSONObject.quote(AppConfig.errorMessage) + "}");
    }
}
