/*
 * Task search screen. onCreate loads province and city lists from JSON assets and builds parallel
 * name and code arrays for the filter buttons. It then starts SearchLoadTask on defaultUrl, which
 * asks for the first 50 rows with no filters. When scrolling stops on the row past the adapter's
 * last item, a footer message appears and a runnable is posted after 3 s. loadNextPage then
 * requests the next 50 rows with the current district, commission and day filters and appends them
 * to adapter. adapter must be set before any scroll or paging call, since both read it.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.k8.k8club.adapter.AssignAdapter;
import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.net.TaskParser;

import java.util.ArrayList;
import java.util.List;

public class Assign_Search extends Activity implements AbsListView.OnScrollListener {
    AssignAdapter adapter;
    private Button backButton;
    List<AreaAddress> cities;
    String[] cityNames;
    Button cityButton;
    String[] commissionOptions = {"任务佣金", "5万以下", "5-10万", "10-30万", "30万以上"};
    Button commissionButton;
    Handler handler = new Handler();
    private List provinceDisplay;
    private List provinceCodeList;
    String[] provinceCodes;
    Button provinceButton;
    private List provinces;
    String[] provinceNames;
    private Button refreshButton;
    String[] areaNames;
    Button dateButton;
    String days = "";
    String[] dateOptions = {"发布时间", "最近3天", "最近7天", "最近10天", "最近30天"};
    /**
     * Unfiltered first page: start=1, pagesize=50 and empty district, sumUpper, sumLower and days.
     */
    String defaultUrl = "http://search.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIG&timestamp=2321324&method=queryClubTask&callmethod=post&authmethod=TEXT&format=json&start=1&pagesize=50&status=1,2,3&district=&sumUpper=&sumLower=&days=&isGzip=1";
    String district = "";
    private Button searchButton;
    int visibleCount;
    View footerView;
    ProgressBar footerProgress;
    TextView footerText;
    /**
     * Static, so the value is shared by every instance of this screen and survives after it
     * closes.
     */
    static boolean loadFinished = false;
    static boolean exhausted = false;
    ListView listView;
    int lastVisibleItem = 0;
    String keyword = "";
    TextView resultView;
    /**
     * 1-based start row of the last requested page, stepping by 50 to match pagesize=50.
     */
    int pageIndex = 1;
    /**
     * Same as defaultUrl up to status, ending with "&" and without any filter parameters.
     */
    String searchUrl = "http://search.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIG&timestamp=2321324&method=queryClubTask&callmethod=post&authmethod=TEXT&format=json&start=1&pagesize=50&status=1,2,3&";
    List<String> pendingList;
    String query = "";
    String sumLower = "";
    String sumUpper = "";
    List tasks;
    int topId;

    /**
     * Moves the start forward by 50 and appends the parsed rows, so successive starts are 1, 51,
     * 101. If the fetch or parse throws, the exception is logged and the start moves back by 50
     * so the same rows are requested again.
     */
    public final void loadNextPage() {
        this.pageIndex += 50;
        new ArrayList<>();
        try {
            // Filter fields are concatenated as stored; with all four empty this matches
            // defaultUrl except for start.
            String result = NetworkUtils.fetchText("http://search.example/searcherapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIG&timestamp=2321324&method=queryClubTask&callmethod=post&authmethod=TEXT&format=json&start=" + this.pageIndex + "&pagesize=50&status=1,2,3" + "&district=" + this.district + "&sumUpper=" + this.sumUpper + "&sumLower=" + this.sumLower + "&days=" + this.days + "&isGzip=1");
            // Parsed rows go to the existing adapter rather than a new one.
            this.adapter.appendItems(TaskParser.parseTaskResults(result));
        } catch (Exception ex) {
            this.pageIndex -= 50;
            ex.printStackTrace();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.assign_search);
        getWindow().setSoftInputMode(3);
        // Must run first: it assigns backButton and refreshButton, which get their listeners
        // further down.
        findViews();
        String str_province = NetworkUtils.readAssetText("json-province.json", this);
        String str_districtcity = NetworkUtils.readAssetText("json-city.json", this);
        ApiResponseParser bl = new ApiResponseParser();
        this.provinces = bl.parseAreas(str_province);
        this.cities = bl.parseAreas(str_districtcity);
        this.provinceDisplay = new ArrayList();
        // Placeholder at index 0 shifts every province by one: provinces.get(i) appears at index
        // i+1 in both provinceNames and provinceCodes.
        this.provinceDisplay.add("省市");
        for (AreaAddress temp : (List<AreaAddress>) this.provinces) {
            this.provinceDisplay.add(temp.getAreaName());
        }
        // A zero-length array makes toArray allocate a String[] of the right size; the same one
        // serves both conversions.
        String[] temp2 = new String[0];
        this.provinceNames = (String[]) this.provinceDisplay.toArray(temp2);
        this.provinceCodeList = new ArrayList();
        // Code paired with the placeholder label, keeping the two arrays the same length.
        this.provinceCodeList.add("000");
        for (AreaAddress temp3 : (List<AreaAddress>) this.provinces) {
            this.provinceCodeList.add(temp3.getAreaId());
        }
        this.provinceCodes = (String[]) this.provinceCodeList.toArray(temp2);
        this.footerView = getLayoutInflater().inflate(R.layout.more_textbar, null);
        this.footerText = (TextView) this.footerView.findViewById(R.id.moreNext_text);
        this.footerText.setOnClickListener(new AssignSearchSubmitListener(this));
        this.footerProgress = (ProgressBar) this.footerView.findViewById(R.id.moreNext_bar);
        // Resets the static flags that would otherwise carry over from an earlier instance of this
        // screen: no footer yet and no province chosen.
        exhausted = false;
        loadFinished = false;
        // pageIndex is still 1 here, so the first loadNextPage asks for start 51.
        new SearchLoadTask(this).execute(new String[]{this.defaultUrl});
        this.backButton.setOnClickListener(new AssignSearchBackListener(this));
        this.refreshButton.setOnClickListener(new AssignSearchButtonListener(this));
        TextView title = (TextView) findViewById(R.id.assignSearch_title);
        // With searchData 1, the back button is relabelled and the refresh button and title are
        // hidden. Any other value keeps the default layout.
        switch (getIntent().getIntExtra("searchData", 0)) {
            case 1:
                this.backButton.setText("搜索");
                this.refreshButton.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /** A new search or a refresh starts paging again from row 1. */
    static void clearResults(Assign_Search search) {
        search.pageIndex = 1;
    }

    public final void findViews() {
        this.provinceButton = (Button) findViewById(R.id.assigneditText_province);
        this.provinceButton.setOnClickListener(new AssignSearchItemsClickListener(this));
        this.resultView = (TextView) findViewById(R.id.assign_searchresult);
        this.cityButton = (Button) findViewById(R.id.assigneditText_city);
        this.cityButton.setOnClickListener(new AssignSearchProvinceListener(this));
        this.dateButton = (Button) findViewById(R.id.assigneditText_date);
        this.dateButton.setOnClickListener(new AssignSearchDialogClickListener(this));
        this.commissionButton = (Button) findViewById(R.id.assigneditText_comisioncash);
        this.commissionButton.setOnClickListener(new SearchDialogClickListener(this));
        this.searchButton = (Button) findViewById(R.id.assignSearch_search);
        this.searchButton.setOnClickListener(new AssignSearchQueryListener(this));
        this.backButton = (Button) findViewById(R.id.assignSearch_back);
        this.refreshButton = (Button) findViewById(R.id.assignSearch_setrefresh);
        this.listView = (ListView) findViewById(R.id.assignsearchdetail_listView);
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.visibleCount = visibleItemCount;
        // Index of the last row on screen: first 40 with 11 visible gives 50.
        this.lastVisibleItem = (firstVisibleItem + visibleItemCount) - 1;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Equals adapter.getCount(), one past the adapter's last position, so the test holds only
        // when the list shows one row beyond its items; with 50 items it fires when row 50 is the
        // last visible.
        int scrolledLastItemIndex = (this.adapter.getCount() - 1) + 1;
        // scrollState 0 is AbsListView's idle state, so loading waits until the list stops moving.
        if (scrollState == 0 && this.lastVisibleItem == scrolledLastItemIndex) {
            this.footerText.setText("请稍后...");
            this.footerProgress.setVisibility(View.VISIBLE);
            // The handler was created on the main thread with the activity, so the runnable runs
            // there after 3000 ms.
            this.handler.postDelayed(new AssignSearchLoadMoreRunnable(this), 3000);
        }
    }
}
