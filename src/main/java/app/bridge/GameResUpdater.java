/*
 * Decides whether the game's web content must be fetched whole, patched file by file, or used as
 * it is, then drives the chosen download and shows its progress on the host activity. begin reads
 * the local version.json and checkUpdate compares it with AppConfig.version. A newer remote
 * version leads either to one zip download (startGameDownload, reported through
 * zipProgressHandler) or, when the local des.json lists files that all exist, to a remote
 * descriptor whose entries become a queue downloaded one by one (listHandler, downloadNext,
 * progressHandler). All state is static and shared: the host, the byte counters, the single active
 * downloader and the timers that watch for stalls and for a missing first progress message.
 * stopDownload runs before every new download, so at most one fetcher feeds the handlers.
 */
package app.bridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.facebook.FacebookSdk;
import com.melvalia.fortune888.QdAc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameResUpdater {
    /**
     * Dot-split parts of the "version" value in version.json; stays empty until begin parses it,
     * and an empty array makes checkUpdate choose a full download.
     */
    public static String[] localVersionParts = new String[0];
    /**
     * Dot-split parts of AppConfig.version; an empty array makes checkUpdate hand control back
     * through host.startUpdateCheck.
     */
    public static String[] remoteVersionParts = new String[0];

    /** 远端版本校验收集完毕 */
    public static boolean remoteReady;
    /**
     * Together with remoteReady this gates checkUpdate; begin clears both before reading either
     * side, so checkUpdate only compares once both arrays are set.
     */
    public static boolean localReady;

    /**
     * Activity whose views, errorHandler and navigation methods every handler and timer uses; it
     * is set only in begin, so all the callbacks below assume begin has run.
     */
    public static QdAc host = null;

    /**
     * Count of consecutive slow ticks, shared by stallTimer and progressTimer; a tick with enough
     * bytes resets it, and so does a timer that gives up.
     */
    public static int stallCount = 0;

    /**
     * Watches the full zip download: it ticks once a second for 10 s and restarts itself from
     * onFinish until downloadDone is set. Each tick turns bytesSinceTick into the per-second
     * speed; fewer than 10 bytes counts as slow, and seven slow ticks in a row (stallCount above
     * 6) stop the download and send the localized "netErr" text to the host's error handler.
     */
    public static CountDownTimer stallTimer = new CountDownTimer(10*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The handlers add to bytesSinceTick between ticks and the tick clears it at its end,
            // so speed holds the bytes received during the last second.
            speed = bytesSinceTick;
            if (speed < 10){ //10B/1000ms = 10B/s
                stallCount++;
            }else {
                stallCount = 0;
            }
            if (stallCount>6){
                stopDownload();
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("Err", AppUtils.getLocalizedString(FacebookSdk.getApplicationContext(), "netErr"));
                msg.setData(data);
                host.errorHandler.sendMessage(msg);
                stallCount = 0;
                stallTimer.cancel();
            }
            // Skipped until both sizes are known, which avoids dividing by zero. Example:
            // 3,000,000 of 12,000,000 bytes gives 3,000,000 * 100 / 12,000,000 = 25, shown as
            // "25%"; the product is taken in long before the cast.
            if (loadedSize != 0 && totalSize != 0) {
                host.updateText.setText((int) (loadedSize * 100 / totalSize) + "%");
                host.statusText.setText(AppUtils.formatFileSize(speed) + "/s    " + AppUtils.formatFileSize(loadedSize) + "/" + AppUtils.formatFileSize(totalSize));
                host.progressBar.setProgress((int) (loadedSize * 100 / totalSize));
            }
            bytesSinceTick = 0;
        }

        @Override
        public void onFinish() {
            // stopDownload cancels this timer, and a cancelled CountDownTimer does not reach
            // onFinish, so the loop ends either through that cancel or once downloadDone is true.
            if (!downloadDone) {
                stallTimer.start();
            }
        }
    };

    /** 全量下载有效性检测定时器 */
    public static CountDownTimer startTimeoutTimer = new CountDownTimer(6*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            stallCount = 0;
            if (stallTimer != null) {
                stallTimer.cancel();
            }
            stopDownload();
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("Err", AppUtils.getLocalizedString(FacebookSdk.getApplicationContext(), "netErr"));
            msg.setData(data);
            host.errorHandler.sendMessage(msg);
        }
    };

    public static long bytesSinceTick = 0; //记录每一秒的大小变化，用于计时器中更新进度条
    public static long speed = 0; //[bytesSinceTick]每一秒大小变化取样，用于显示读取速度
    public static long lastLoaded = 0; //用于记录上次读取的大小，计算出[bytesSinceTick]的值
    public static long loadedSize = 0; //记录已经读取的大小
    public static long totalSize = 0; //设置总大小,用于显示进度条的百分比

    /**
     * Receives the full zip's progress messages with the keys "done", "lsize" (bytes loaded so
     * far) and "msize" (total size). Interim messages only feed the counters; the final one stops
     * the fetcher, sets downloadDone and checks the file on disk before extraction.
     */
    public static Handler zipProgressHandler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if (startTimeoutTimer != null) {
                startTimeoutTimer.cancel();
            }
            Bundle b = msg.getData();
            boolean done = b.getBoolean("done");
            host.progressBar.setVisibility(View.VISIBLE);
            host.updateText.setVisibility(View.VISIBLE);
            host.statusText.setVisibility(View.VISIBLE);
            loadedSize = b.getLong("lsize");
            long msize = b.getLong("msize");
            if (!done){
                // The fetcher reports running totals, so the difference from the last message is
                // what gets added. Example: lastLoaded 40,000 and lsize 55,000 add 15,000 to
                // bytesSinceTick, and the next difference counts from 55,000.
                long tick = loadedSize - lastLoaded;
                bytesSinceTick = bytesSinceTick + tick;
                lastLoaded = loadedSize;
                // totalSize changes only when both values are non-zero, so a message without a
                // size keeps the last known total.
                if (loadedSize != 0 && msize != 0) {
                    totalSize = msize;
                }
                return;
            }
            // stopDownload comes before downloadDone is set and cancels stallTimer, so the timer's
            // restart loop cannot pick the download up again.
            stopDownload();
            downloadDone = true;
            File gfile = new File(AppConfig.downloadZipDir+"/"+AppConfig.gameZipName);
            if(gfile.exists()){
                long gfilesize = gfile.length();
                // The zip's length must equal the last reported total exactly; a file of any other
                // length is reported as "download error 2" and is not extracted.
                if (gfilesize == totalSize) {
                    host.progressBar.setProgress(100);
                    // Extraction goes to the same directory that startGameDownload emptied before
                    // the download began.
                    host.extractUpdateZip(gfile,AppUtils.getPublishDirectory()+ AppUtils.parentPathOf("http://egret/game/index.html"));
                }else{
                    Message errMsg = new Message();
                    Bundle errData = new Bundle();
                    errData.putString("Err", "download error 2");
                    errMsg.setData(errData);
                    host.errorHandler.sendMessage(errMsg);
                }
            }
        }
    };
    /**
     * Set once the full zip reports done; it ends stallTimer's restarts and makes
     * startGameDownload extract the zip already on disk rather than fetch it again.
     */
    public static boolean downloadDone = false;

    /**
     * When it finishes after 8 s it stops any download, removes the whole download directory and
     * begins the full zip download from scratch.
     */
    public static CountDownTimer cleanTimer = new CountDownTimer(8*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            stopDownload();
            if (cleanTimer != null) {
                cleanTimer.cancel();
            }
            File tmp = new File(AppConfig.downloadZipDir);
            if (tmp.exists()) {
                AppUtils.deleteRecursively(tmp);
            }
            startGameDownload();
        }
    };

    /**
     * The only active FileFetcher; stopDownload detaches its handlers and clears this field, so a
     * new download always replaces the old one instead of running alongside it.
     */
    public static FileFetcher downloader = null;


    /**
     * Descriptor entries still to download; listHandler fills it and downloadNext takes entries
     * from the front.
     */
    public static ArrayList<JSONObject> pendingFiles;
    /**
     * The parsed local des.json; checkUpdate sets it before the descriptor fetch starts, and
     * listHandler compares the remote entries against it.
     */
    public static JSONObject desJson;
    /**
     * Local entries whose md5Code differs from the remote one; the files they name are deleted
     * once the queue is empty.
     */
    public static ArrayList<JSONObject> changedFiles;
    /**
     * The ".sizeinfo" file kept next to the file being downloaded; it is deleted before the next
     * file and at the end, and "" means there is none.
     */
    public static String pendingTempPath = "";
    /**
     * doneFiles takes the queue size just before each entry is removed, so it counts down.
     * Example: with 5 entries the first file shows "(5/5)" and the last "(1/5)"; downloadNext
     * resets it to 0 at the end, which stops progressTimer from restarting.
     */
    public static int totalFiles = 0;
    public static int doneFiles = 0;
    /**
     * Takes the remote descriptor text from the "value" key and builds the download queue.
     * Resource and js entries are queued only when isUnchanged says no (new or changed md5Code);
     * every "json" entry is queued every time. Any JSONException, including the one isUnchanged
     * throws when md5Code matches but name1 differs, abandons patching for the full zip download.
     */
    public static Handler listHandler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            Log.d("★★ZIP★★", "aaaaaaaaaaaaaaaaaaaaaaa: 99999999999999999999999999999999999999999999999999999999999");
            Bundle b = msg.getData();
            String val = b.getString("value");
            pendingFiles = new ArrayList<JSONObject>();
            changedFiles = new ArrayList<JSONObject>();
            try {
                JSONObject jsonDoc = new JSONObject(val);
                JSONArray zipResourceArr = jsonDoc.getJSONArray("resource");
                JSONArray zipJsArr = jsonDoc.getJSONArray("js");
                JSONArray zipJsonArr = jsonDoc.getJSONArray("json");
                // The local descriptor is read only for "resource" and "js"; a missing array
                // throws and leads to the full download.
                JSONArray localResourceArr = desJson.getJSONArray("resource");
                JSONArray localJsArr = desJson.getJSONArray("js");
                for(int i=0;i<zipResourceArr.length();i++) {
                    JSONObject Resource = zipResourceArr.getJSONObject(i);
                    boolean isUnchanged = isUnchanged(Resource,localResourceArr);
                    if(!isUnchanged){
                        pendingFiles.add(Resource);
                    }
                }
                for(int i=0;i<zipJsArr.length();i++) {
                    JSONObject Resource = zipJsArr.getJSONObject(i);
                    boolean isUnchanged = isUnchanged(Resource,localJsArr);
                    if(!isUnchanged){
                        pendingFiles.add(Resource);
                    }
                }
                for(int i=0;i<zipJsonArr.length();i++) {
                    JSONObject Resource = zipJsonArr.getJSONObject(i);
                    pendingFiles.add(Resource);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                startGameDownload();
                return;
            }
            // The total is fixed here; an empty queue makes downloadNext go straight to cleanup
            // and the preload page.
            totalFiles = pendingFiles.size();
            downloadNext();
        }
    };

    /**
     * Looks for the local entry with the same path, name and name2; only the first match counts.
     * Same md5Code and name1 returns true; same md5Code with a different name1 throws; a different
     * md5Code records the local entry in changedFiles and returns false; no match (a new file)
     * returns false. Example: remote md5Code "m2" against local "m1" stores the local entry so its
     * old file is removed later. changedFiles must already exist, as listHandler ensures.
     */
    public static boolean isUnchanged(JSONObject des1,JSONArray desArr) throws JSONException {
        try {
            String desPath = des1.getString("path");
            String desName = des1.getString("name");
            String desName1 = des1.getString("name1");
            String desName2 = des1.getString("name2");
            String md5Code = des1.getString("md5Code");

            for (int j = 0; j < desArr.length(); j++) {
                String path = desArr.getJSONObject(j).getString("path");
                String name = desArr.getJSONObject(j).getString("name");
                String name2 = desArr.getJSONObject(j).getString("name2");
                if(desPath.equals(path) && desName.equals(name) && desName2.equals(name2)){
                    String name1 = desArr.getJSONObject(j).getString("name1");
                    String localMD5Code = desArr.getJSONObject(j).getString("md5Code");
                    if(md5Code.equals(localMD5Code)) {
                        if(desName1.equals(name1)){
                            return true;
                        }else {
                            throw new JSONException("Error");
                        }
                    }else{
                        changedFiles.add(desArr.getJSONObject(j));
                        return false;
                    }
                }
            }
        } catch (JSONException e) {
            throw e;
        }
        return false;
    }

    /**
     * Builds the relative name the entry should have on disk and searches dir breadth-first for a
     * file whose path after "game/" equals it. Paths containing "resource" use name.name1.name2
     * and all others name_name1.name2. Example: path "js/", name "main", name1 "ab12", name2 "js"
     * gives "js/main_ab12.js".
     */
    public static boolean hasFile(File dir,JSONObject des1){
        LinkedList<File> files = new LinkedList<>();
        File[] filelist = null;
        String pattern = "";
        try {
            String path = des1.getString("path");
            int type = path.indexOf("resource");
            String name = des1.getString("name");
            String name1 = des1.getString("name1");
            String name2 = des1.getString("name2");
            if(type != -1){
                pattern = path+name+"."+name1+"."+name2;
            }else{
                pattern = path+name+"_"+name1+"."+name2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(dir.exists()){
            file_check:
            {
                filelist = dir.listFiles();
                if(filelist == null)break file_check;
                
                for(File file:filelist){
                    if(file.isDirectory()){
                        files.add(file);
                    }else{
                        // The text after the first "game/" is compared, which assumes every file
                        // here lies under the http/egret/game directory so that index 1 exists.
                        String[] fileSplit = file.getPath().split("game/");
                        String resource = fileSplit[1];
                        if(resource.equals(pattern)){
                            return true;
                        }
                    }
                }

                // Top-level entries are queued again so the loop reaches subdirectories; plain
                // files in the queue give null from listFiles and are skipped at the continue
                // below.
                files.addAll(Arrays.asList(dir.listFiles()));

                while (! files.isEmpty()) {
                    File file = files.removeFirst();
                    filelist = file.listFiles();
                    if(filelist == null)continue;

                    for (File f :filelist) {
                        if(f.isDirectory()){
                            files.add(f);
                        }else{
                            String[] fileSplit = f.getPath().split("game/");
                            String resource = fileSplit[1];
                            if(resource.equals(pattern)){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Any failure while deleting is ignored; callers use it for the temporary ".sizeinfo" file and
     * for outdated game files.
     */
    public static void deleteFile(String path){
        if (path != "") {
            try {
                File delFile = new File(path);
                if (delFile.exists()) {
                    delFile.delete();
                }
            }catch(Exception e){
            }
        }
    }

    /**
     * Starts one file of the patch queue: it stops the previous fetcher, starts the first-message
     * timeout and progressTimer, creates the target directory and removes any earlier copy of the
     * file. lastLoaded is reset so the first progress difference counts from zero. Progress goes
     * to progressHandler and failures to the host's error handler.
     */
    public static void downloadFile(String url,String path,String resource) {
        try {
            stopDownload();
            startTimeoutTimer.start();
            progressTimer.start();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(path+resource);
            if (file.exists()) {
                file.delete();
            }
            lastLoaded = 0;
            DownloadInfo info = new DownloadInfo(url, path, resource, 1);
            downloader = new FileFetcher(info, progressHandler, host.errorHandler);
            downloader.start();
        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * Same counting as zipProgressHandler, but a finished file chains straight to downloadNext, so
     * the queued files are fetched strictly one after another.
     */
    public static Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (startTimeoutTimer != null) {
                startTimeoutTimer.cancel();
            }
            Bundle b = msg.getData();
            boolean done = b.getBoolean("done");
            host.progressBar.setVisibility(View.VISIBLE);
            host.updateText.setVisibility(View.VISIBLE);
            host.statusText.setVisibility(View.VISIBLE);
            loadedSize = b.getLong("lsize");
            long msize = b.getLong("msize");
            if (!done) {
                long tick = loadedSize - lastLoaded;
                bytesSinceTick = bytesSinceTick + tick;
                lastLoaded = loadedSize;
                if (loadedSize != 0 && msize != 0) {
                    totalSize = msize;
                }
                return;
            }
            downloadNext();
        }
    };

    /**
     * When the queue is empty it clears the last ".sizeinfo" file, sets doneFiles to 0, cancels
     * the timeout, deletes the old file of each changedFiles entry and opens the preload page.
     * Otherwise it takes the front entry and downloads it to the same relative path under
     * http/egret/game. Entries with md5Code get the hashed name and entries without it keep the
     * plain name. Any failure falls back to the full zip download.
     */
    public static void downloadNext(){
        if(pendingFiles.size()<=0) {
            deleteFile(pendingTempPath);
            pendingTempPath = "";
            doneFiles = 0;
            if (startTimeoutTimer != null) {
                startTimeoutTimer.cancel();
            }
            for(int i=0;i<changedFiles.size();i++){
                JSONObject file = changedFiles.get(i);
                try {
                    String path = file.getString("path");
                    String name = file.getString("name");
                    String name1 = file.getString("name1");
                    String name2 = file.getString("name2");
                    String rname = "";
                    int type = path.indexOf("resource");
                    if(type != -1){
                        rname = name+"."+name1+"."+name2;
                    }else{
                        rname = name+"_"+name1+"."+name2;
                    }
                    // Only targets that resolve inside the game directory are deleted; any other
                    // entry is skipped without a message.
                    String target = AppUtils.getPublishDirectory() + "http/egret/game/"+path+rname;
                    if (isInsideGameDir(target)) {
                        deleteFile(target);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            host.openPreloadPage();
            return;
        }
        deleteFile(pendingTempPath);
        // Read before the removal, so the count shown includes the file now starting.
        doneFiles = pendingFiles.size();
        JSONObject file = pendingFiles.remove(0);
        try {
            String path = file.getString("path");
            String name = file.getString("name");
            String rname = name;
            String url = "";
            String locPath = "";
            if(file.has("md5Code")) {
                String name1 = file.getString("name1");
                String name2 = file.getString("name2");

                // Example: path "resource/assets/", name "bg", name1 "3f2a", name2 "png" becomes
                // "bg.3f2a.png", while path "js/" with "main", "9c1d", "js" becomes
                // "main_9c1d.js".
                int type = path.indexOf("resource");
                if(type != -1){
                    rname = name+"."+name1+"."+name2;
                }else{
                    rname = name+"_"+name1+"."+name2;
                }
                url = AppConfig.resourceBaseUrl + "game" + AppConfig.userId + "/"+path+rname;
            }else{
                url = AppConfig.resourceBaseUrl + "game" + AppConfig.userId + "/"+path+rname;
            }
            Log.d("★★ZIP★★", "aaaaaaaaaaaaaaaaaaaaaaa: "+url);
            locPath = AppUtils.getPublishDirectory() + "http/egret/game/"+path;
            // An entry whose path or name resolves outside the game directory throws here, which
            // abandons patching for the full download.
            if (!isInsideGameDir(locPath + rname)) {
                throw new JSONException("Error");
            }
            // Recorded before the download starts so that the next call or the final cleanup
            // removes it.
            pendingTempPath = locPath+rname+".sizeinfo";
            downloadFile(url,locPath,rname);
        } catch (JSONException e) {
            e.printStackTrace();
            startGameDownload();
        }catch (Exception ex){
            startGameDownload();
        }
    }

    /**
     * Both paths are made canonical, which resolves ".." parts before the prefix test. The
     * trailing separator keeps a sibling such as "game2" from passing, and an IOException counts
     * as outside.
     */
    private static boolean isInsideGameDir(String target) {
        try {
            String base = new File(AppUtils.getPublishDirectory() + "http/egret/game").getCanonicalPath() + File.separator;
            return new File(target).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Watches per-file downloads with a tick every 500 ms, so bytesSinceTick covers half a second
     * and speed * 2 is shown as bytes per second. A tick with no bytes counts as slow, and 13 in a
     * row (about 6.5 s) stop the download and report "Net Error 2s". Example: 4,000 bytes in one
     * tick are shown as the formatted size of 8,000 per second. It restarts every 10 s for as long
     * as doneFiles is non-zero.
     */
    public static CountDownTimer progressTimer = new CountDownTimer(10 * 1000, 500) {
        public void onTick(long millisUntilFinished) {
            speed = bytesSinceTick;
            if (speed < 1) {
                stallCount++;
            } else {
                stallCount = 0;
            }
            if (stallCount > 12) {
                stopDownload();
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("Err", "Net Error 2s");
                msg.setData(data);
                host.errorHandler.sendMessage(msg);
                stallCount = 0;
                progressTimer.cancel();
            }
            if (loadedSize != 0 && totalSize != 0) {
                host.updateText.setText((int) (loadedSize * 100 / totalSize) + "%");
                host.statusText.setText(AppUtils.formatFileSize(speed*2) + "/s    " + AppUtils.formatFileSize(loadedSize) + "/" + AppUtils.formatFileSize(totalSize) + "    (" + doneFiles + "/" + totalFiles + ")");
                host.progressBar.setProgress((int) (loadedSize * 100 / totalSize));
            }
            bytesSinceTick = 0;
        }

        public void onFinish() {
            if (doneFiles != 0) {
                progressTimer.start();
            }
        }
    };

//    获取des.json内容
    public static String fetchDescriptor() throws IOException {
        // Fetches "game" + userId + "/des.json" under resourceBaseUrl with 10 s connect and read
        // timeouts and returns the UTF-8 body, each line ending in "\n". On any failure the
        // connection is closed and the exception rethrown to the caller.
        try {
            Log.d("★★ZIP★★", "aaaaaaaaaaaaaaaaaaaaaaa: 888888888888888888888888888888888888888888888888888888");
            HttpURLConnection conn = null;
            try {
                String subPath = "game" + AppConfig.userId + "/des.json";
                String path = AppConfig.resourceBaseUrl + subPath;
                URL url = new URL(path);
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(10000);
                conn.setRequestMethod("GET");
                InputStream is = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
                StringBuilder contentLines = new StringBuilder();
                String line = "";
                while ((line = br.readLine()) != null) {
                    contentLines.append(line + "\n");
                }
                br.close();
                conn.disconnect();
                return contentLines.toString();
            } catch (Exception e) {
                if (conn != null) {
                    conn.disconnect();
                }
                throw e;
            }
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Recursively deletes files under the given directory that the descriptor does not list. A
     * file whose full path contains "resource" is checked against the "resource" array and any
     * other against "js", using the same name patterns as hasFile. Names containing "default.res"
     * are always kept. A JSONException leaves exist false, so that file is deleted.
     */
    public static void deleteUnlisted(File file,JSONObject des){
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (int i=0;i<files.length;i++) {
            File curFile = files[i];
            if (curFile.isDirectory()) { // 判断是否文件夹
                deleteUnlisted(files[i], des);
            }else if(curFile.isFile()){
//                处理文件
                String filepath = curFile.getPath();
                String[] fileSplit = filepath.split("game/");
                String resource = fileSplit[1];
                boolean exist = false;
                try {
                    int type = filepath.indexOf("resource");
                    String check = "resource";
                    if(type == -1){
                        check = "js";
                    }
                    JSONArray desArr = des.getJSONArray(check);
                    for (int j = 0; j < desArr.length(); j++) {
                        String path = desArr.getJSONObject(j).getString("path");
                        String name = desArr.getJSONObject(j).getString("name");
                        String name1 = desArr.getJSONObject(j).getString("name1");
                        String name2 = desArr.getJSONObject(j).getString("name2");
                        String pattern = "";
                        if(type != -1){
                            pattern = path+name+"."+name1+"."+name2;
                        }else{
                            pattern = path+name+"_"+name1+"."+name2;
                        }
                        if(resource.equals(pattern) || resource.indexOf("default.res") != -1){
                            exist = true;
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(!exist){
                    curFile.delete();
                }
            };
        }
    }

    /**
     * Handles the full-package path. Unless downloadDone is set it starts both timers, empties and
     * recreates the game directory, makes sure the zip directory exists and starts the zip fetcher
     * into zipProgressHandler. Once downloadDone is set it extracts the zip already on disk
     * instead, or, if that file is gone, clears downloadDone and restarts the update check through
     * the host.
     */
    public static void startGameDownload(){
        String clip = "";
        try {
            ClipboardManager cm = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = cm.getPrimaryClip();
            if (cd != null) {
                ClipData.Item item = cd.getItemAt(0);
                clip = item.getText().toString();
            }
        }catch (Exception ex){
        }
        String[] clipArr = clip.split("=>");
        try {
            if (clipArr.length > 1) {
                Integer.parseInt(clipArr[0]);
            }
        }catch (Exception e){
        }
        // Called from many fallback paths while a per-file download may still be running, so that
        // download is stopped before the zip takes over.
        stopDownload();
        if(!downloadDone){
            startTimeoutTimer.start();
            stallTimer.start();
            String path = AppUtils.getPublishDirectory()+AppUtils.parentPathOf("http://egret/game/index.html");
            File dir = new File(path);
            // The old game content is removed before the zip arrives, and the directory is then
            // recreated empty for the extraction.
            if(dir.exists()){
                AppUtils.deleteRecursively(dir);
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            path = AppConfig.downloadZipDir;
            dir = new File(path);
            if(!dir.exists()){
                dir.mkdirs();
            }
            try {
                DownloadInfo info = new DownloadInfo(AppConfig.gameZipUrl, path, AppConfig.gameZipName, 1);
                downloader = new FileFetcher(info, zipProgressHandler, host.errorHandler);
                downloader.start();
            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            try {
                File gfile = new File(AppConfig.downloadZipDir+"/"+AppConfig.gameZipName);
                if (gfile.exists()) {
                    host.extractUpdateZip(gfile, AppUtils.getPublishDirectory() + AppUtils.parentPathOf("http://egret/game/index.html"));
                } else {
                    downloadDone = false;
                    host.startUpdateCheck();
                }
                downloader = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Entry point: it starts the first-message timeout, keeps the activity as host and reads
     * version.json. When the file is missing or unreadable, content stays "" and a full download
     * starts. A malformed file hands control to host.startUpdateCheck. Otherwise the dot-split
     * local version is kept and compared with AppConfig.version through checkUpdate.
     */
    public static void begin(QdAc activity)
    {
        startTimeoutTimer.start();
        host = activity;
        localReady = false;
        remoteReady = false;

        String sourcePaths = AppUtils.getPublishDirectory() + "http/egret/game/version.json";
        String content = "";
        try {
            File file = new File(sourcePaths);
            FileReader fileReader = new FileReader(file);
            // Read one character at a time as UTF-8; any IOException leaves content as "", which
            // later selects the full download.
            Reader reader = new InputStreamReader(new FileInputStream(file), "utf-8");
            StringBuffer sb = new StringBuffer();
            while (true) {
                int ch = reader.read();
                if (ch != -1) {
                    sb.append((char) ch);
                } else {
                    break;
                }
            }
            fileReader.close();
            reader.close();
            content = sb.toString();
            Log.d("★★ZIP★★", "本地版本号：" + content);
        }catch (IOException ex){
        }
        if (content != "") {
            try {
                JSONObject jsonObject = new JSONObject(content);
                String version = jsonObject.getString("version");
                localVersionParts = version.split("\\.");
            } catch (JSONException ex) {
                // localReady stays false on this path, so the checkUpdate call below returns
                // without comparing anything.
                host.startUpdateCheck();
                remoteVersionParts = AppConfig.version.split("\\.");
                remoteReady = true;
                checkUpdate();
                return;
            }
            localReady = true;
            // remoteReady is still false here, so this call returns at once; the real comparison
            // runs from the call at the end of the method.
            checkUpdate();
        }else{
            Log.d("★★ZIP★★","没有本地版本直接下载.");
            startGameDownload();
        }
        // Reached after the no-version download as well, but there localReady is false, so
        // checkUpdate returns and the download already started goes on.
        remoteVersionParts = AppConfig.version.split("\\.");
        remoteReady = true;
        checkUpdate();
    }

    /** 比较远端与本地版本号的大小关系 */
    public static void checkUpdate(){
        // Compares the versions part by part as integers, and the first differing part decides. If
        // the shared parts are equal, the longer remote version counts as newer. Example: local
        // "1.2.9" against remote "1.3" stops at index 1 with 3 > 2, so an update is needed; local
        // "1.2" against remote "1.2.0" is equal up to the shorter length, and the longer remote
        // makes it newer.
        if (!localReady ||  !remoteReady) return;
        if(localVersionParts.length <= 0){
            Log.d("★★ZIP★★","begin Get Game RES");
            startGameDownload();
            return;
        }
        if(remoteVersionParts.length <= 0){
            host.startUpdateCheck();
            return;
        }
        boolean hasbig = false;
        boolean hassmall = false;
        for(int i = 0;i< Math.min(localVersionParts.length,remoteVersionParts.length);i++){
            if(Integer.parseInt(remoteVersionParts[i]) > Integer.parseInt(localVersionParts[i])){
                hasbig = true;
                break;
            }else if(Integer.parseInt(remoteVersionParts[i]) < Integer.parseInt(localVersionParts[i])){
                hassmall = true;
                break;
            }
        }
        if(!hasbig && !hassmall){
            if(localVersionParts.length != remoteVersionParts.length) {
                if (remoteVersionParts.length > localVersionParts.length) {
                    hasbig = true;
                } else if (remoteVersionParts.length < localVersionParts.length) {
                    hassmall = true;
                }
            }
        }
        // Only loginType 1 attempts a patch from des.json; every other newer-version case
        // downloads the full zip.
        if(hasbig){
            if (AppConfig.loginType == 1){
                jumpFirstDes:{
                    String path = AppUtils.getPublishDirectory() + "http/egret/game/des.json";
                    File descriptor = new File(path);
                    if(descriptor.exists()){
                        String sourcePaths = AppUtils.getPublishDirectory() + "http/egret/game/des.json";
                        String content = "";
                        try {
                            File file = new File(sourcePaths);
                            FileReader fileReader = new FileReader(file);
                            Reader reader = new InputStreamReader(new FileInputStream(file), "utf-8");
                            StringBuffer sb = new StringBuffer();
                            while (true) {
                                int ch = reader.read();
                                if (ch != -1) {
                                    sb.append((char) ch);
                                } else {
                                    break;
                                }
                            }
                            fileReader.close();
                            reader.close();
                            content = sb.toString();
                        }catch (IOException ex){
                        }
                        // useCache 1 means the local files can be patched; an empty or malformed
                        // des.json sets it to 0 and forces the full download.
                        int useCache = 1;
                        if(content != ""){
                            try {
                                desJson = new JSONObject(content);
                                // 删除本地des.json中未列出的资源与脚本文件
                                deleteUnlisted(new File(AppUtils.getPublishDirectory() + "http/egret/game/resource"), desJson);
                                deleteUnlisted(new File(AppUtils.getPublishDirectory() + "http/egret/game/js"), desJson);
                            } catch (JSONException ex) {
                                useCache = 0;
                            }
                        }else{
                            useCache = 0;
                            Log.d("★★ZIP★★","");
                        }
                        if(useCache==0){
                            Log.d("★★ZIP★★","Check Update and Get Game Res 1 ");
                            startGameDownload();
                            return;
                        }
                        String resourcePath = AppUtils.getPublishDirectory() + "http/egret/game/resource/";
                        File resource = new File(resourcePath);
                        String jsPath = AppUtils.getPublishDirectory() + "http/egret/game/js/";
                        File js = new File(jsPath);

                        // Every listed resource and js entry must be present under its hashed
                        // name; the first one missing forces the full download.
                        if (useCache == 1) {
                            try {
                                JSONArray desArr = desJson.getJSONArray("resource");
                                for (int i = 0; i < desArr.length(); i++) {
                                    if (!hasFile(resource, desArr.getJSONObject(i))) {
                                        useCache = 0;
                                        break;
                                    }
                                }
                                if (useCache == 1) {
                                    desArr = desJson.getJSONArray("js");
                                    for (int i = 0; i < desArr.length(); i++) {
                                        if (!hasFile(js, desArr.getJSONObject(i))) {
                                            useCache = 0;
                                            break;
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                useCache = 0;
                            }
                        }
                        if(useCache==0){
                            Log.d("★★ZIP★★","Check Update and Get Game Res 2");
                            startGameDownload();
                        }else{
//                            获取云端表
                            DescriptorFetchTask task = new DescriptorFetchTask();
                            Thread thread = new Thread(task);
                            thread.start();
                        }
                    }else{
                        Log.d("★★ZIP★★","Check Update and Get Game Res 3");
                        startGameDownload();
                    }
                }
            } else {
                Log.d("★★ZIP★★","Check Update and Get Game Res 4");
                startGameDownload();
            }
        }else{
            Log.d("★★ZIP★★","Check Update and Get Game Res 5");
            // Same or older version: the timeout started in begin is cancelled before the existing
            // content is opened.
            startTimeoutTimer.cancel();
            host.openPreloadPage();
        }
    }

    /**
     * Marks the active fetcher finished and not running and detaches its handlers, so late
     * progress or error messages cannot reach the screen. Each worker is flagged cancelled. On
     * every path the fetcher reference is cleared and all three watch timers are cancelled.
     */
    public static void stopDownload(){
        if(downloader != null)
        {
            downloader.finished = true;
            downloader.running = false;
            downloader.progressHandler = null;
            downloader.errorHandler = null;
            try {
                // Missing arrays, or more starts than workers, leave nothing that can be indexed,
                // so the fetcher is only dropped and the timers cancelled; otherwise the loop
                // below stays within workers.
                if(downloader.starts == null || downloader.workers == null || (downloader.starts.length > downloader.workers.length)){
                    downloader = null;
                    if(startTimeoutTimer != null){
                        startTimeoutTimer.cancel();
                    }
                    if(stallTimer != null){
                        stallTimer.cancel();
                    }
                    if(progressTimer != null){
                        progressTimer.cancel();
                    }
                    return;
                }
                DownloadWorker thread = null;
                for (int i = 0; i < downloader.starts.length; i++) {
                    thread = downloader.workers[i];
                    thread.progressHandler = null;
                    thread.errorHandler = null;
                    thread.cancelled = true;
                }
            }catch (Exception e){
                Log.d(downloader.tag, "siteStop: 停止出现异常，跳过停止" + e);
            }finally {
                downloader = null;
            }
        }

        if(startTimeoutTimer != null){
            startTimeoutTimer.cancel();
        }
        if(stallTimer != null){
            stallTimer.cancel();
        }
        if(progressTimer != null){
            progressTimer.cancel();
        }
    }
}
