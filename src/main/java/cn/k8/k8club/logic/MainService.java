/*
 * Runs a background downloader and holds app-wide static state: the open activities, URL-to-file
 * maps and exit helpers. Screens queue ServiceTask objects with addTask. While the static running
 * flag is true, the thread started in onCreate takes the head of the queue about once a second. It
 * downloads the task's url unless a file with the derived name exists, records that file name by
 * uid or blog id, and posts a message whose what is the task type. ServiceHandler, created with
 * the service, then tells one matching open screen to refresh.
 */
package cn.k8.k8club.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MainService extends Service implements Runnable {
    public static boolean exiting = false;
    private static ApiClient dataStore;
    /**
     * Filled by other code; findActivity and exitApp only read it.
     */
    public static ArrayList activities = new ArrayList();
    private Handler handler = new ServiceHandler(this);
    private boolean busy = false;
    private static ArrayList taskQueue = new ArrayList();
    public static boolean running = false;
    /**
     * uid (Integer) to local file name, added by type 2 tasks only after a successful download.
     */
    public static HashMap uidUrls = new HashMap();
    /**
     * Blog id (Integer) to local file name, added by type 3 tasks only after a successful
     * download.
     */
    public static HashMap blogUrls = new HashMap();
    /**
     * Message code sent when a task throws; ServiceHandler has no case for it, so the error is
     * only logged.
     */
    private int errorWhat = 100;
    public static String[] emptyHints = {"暂无数据...", "", "", "", "", ""};
    public static int maxConcurrent = 5;
    public static int maxRetries = 5;

    /**
     * Substring test on getClass().getName(), in list order: the first activity whose full class
     * name contains name is returned, or null when none does.
     */
    public static Activity findActivity(String name) {
        Activity searched = null;
        Iterator it = activities.iterator();
        while (true) {
            if (it.hasNext()) {
                Activity temp = (Activity) it.next();
                if (temp.getClass().getName().indexOf(name) >= 0) {
                    searched = temp;
                    break;
                }
            } else {
                break;
            }
        }
        return searched;
    }

    /**
     * OK finishes all tracked screens and stops the service; Cancel only closes the dialog.
     */
    public static void showExitConfirm(Activity activity) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_help).setTitle("确认退出").setPositiveButton("确定", new ExitConfirmListener(activity)).setNegativeButton("取消", new CancelListener()).create().show();
    }

    /**
     * The only button is exit, so confirming this dialog ends the app.
     */
    public static void showErrorDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle((int) R.string.NoRouteToHostException);
        builder.setMessage((int) R.string.NoSignalException);
        builder.setNegativeButton((int) R.string.exit_app, new ExitListener(context));
        builder.create().show();
    }

    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }

    public void onCreate() {
        super.onCreate();
        // dataStore is static, so a service re-created in the same process keeps the existing
        // ApiClient.
        if (dataStore == null) {
            dataStore = new ApiClient();
        }
        if (uidUrls == null) {
            uidUrls = new HashMap();
        }
        if (blogUrls == null) {
            blogUrls = new HashMap();
        }
        // A new worker thread starts on each onCreate, but it loops only while running is true,
        // and onCreate never sets that flag.
        new Thread(this).start();
    }

    public void onDestroy() {
        super.onDestroy();
        // The loop ends at its next check; a task already in progress still finishes and sends its
        // message.
        running = false;
    }

    /**
     * Appends under the queue lock. Duplicates are not detected: a second task for the same url is
     * processed again, finds the file cached and still sends its message.
     */
    public static void addTask(ServiceTask task) {
        synchronized (taskQueue) {
            taskQueue.add(task);
        }
    }

    public void run() {
        while (running) {
            ServiceTask task = null;
            // Peeks at the head without removing it, so addTask can keep appending while the
            // download runs outside the lock; the task leaves the queue only after its message is
            // sent.
            synchronized (taskQueue) {
                if (taskQueue.size() > 0) {
                    task = (ServiceTask) taskQueue.get(0);
                }
            }
            {
                if (task != null) {
                    Message message = this.handler.obtainMessage();
                    try {
                        // Download the task's image unless a cached copy already exists
                        Map params = task.getParams();
                        switch (task.getType()) {
                            case 2:
                                if (uidUrls == null) {
                                    uidUrls = new HashMap();
                                }
                                Integer uid = (Integer) params.get("uid");
                                String url = (String) params.get("url");
                                String fileName = url.replaceFirst("http:", "").replaceAll("/", "");
                                if (!NetworkUtils.hasFile(this, fileName)) {
                                    // busy holds whether the download succeeded. The uid is mapped
                                    // only then, and a file that already exists adds no map entry.
                                    this.busy = NetworkUtils.downloadToFile(this, url);
                                    if (this.busy) {
                                        uidUrls.put(uid, fileName);
                                    }
                                    break;
                                } else {
                                    break;
                                }
                            case 3:
                                Integer uid2 = (Integer) params.get("blogid");
                                String url2 = (String) params.get("url");
                                String fileName2 = url2.replaceFirst("http:", "").replaceAll("/", "");
                                if (!NetworkUtils.hasFile(this, fileName2)) {
                                    this.busy = NetworkUtils.downloadToFile(this, url2);
                                    if (this.busy) {
                                        blogUrls.put(uid2, fileName2);
                                        break;
                                    }
                                }
                                break;
                        }
                        // Set for every type, including ones the switch ignores, so the handler
                        // hears of each processed task.
                        message.what = task.getType();
                    } catch (Exception ex) {
                        message.what = this.errorWhat;
                        ex.printStackTrace();
                    }
                    this.handler.sendMessage(message);
                    synchronized (taskQueue) {
                        taskQueue.remove(task);
                    }
                }
            }
            try {
                // One task at most per pass, so a queue of ten tasks takes at least ten seconds
                // plus download time.
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Finishes every tracked activity, then stops this service.
     */
    public static void exitApp(Context context) {
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            ((Activity) it.next()).finish();
        }
        // Stopping the service runs onDestroy, which clears running so the worker loop ends after
        // its current pass.
        context.stopService(new Intent(context, MainService.class));
    }
}
