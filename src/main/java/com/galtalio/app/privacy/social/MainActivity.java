/*
 * Main screen that reads the bundled weblist.json asset once, splits it into the Social, Shopping
 * and Mail objects, and turns each object's keys into vertical tabs. Selecting a tab fills a
 * three-column grid with the sites listed under that key. The bottom navigation picks the
 * category: it stores it in currentCategory, swaps in a new tab adapter with that category's
 * titles and icons and selects tab 0. That selection reaches the tab listener, which reloads the
 * grid through loadItems. Ad slots fill a banner container on resume and on navigation clicks, and
 * play before the exit dialog on back.
 */
package com.galtalio.app.privacy.social;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.adbaselib.AdManager;
import com.lib.adbaselib.base.AdSession;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class MainActivity extends BaseActivity {
    private VerticalTabLayout tabLayout;
    private BottomNavigationView navigationView;
    private CategoryTabAdapter tabAdapter;
    private WebListAdapter itemAdapter;
    private RecyclerView recyclerView;
    /**
     * Tab titles in the order JSONObject.keys() returns them; parseWeblist fills each list once,
     * and every CategoryTabAdapter holds the same list by reference.
     */
    private List<String> socialTabs = new ArrayList<>();
    private List<String> shoppingTabs = new ArrayList<>();
    private List<String> mailTabs = new ArrayList<>();
    /**
     * Each maps a tab title to a JSON array of site entries; if parsing stops early, the objects
     * not yet reached stay null.
     */
    private JSONObject socialJson, shoppingJson, mailJson;
    /**
     * Holds 0, 1 or 2; loadItems treats any other value as social.
     */
    private int currentCategory;// 当前是哪个分类节点
    /**
     * Icons are indexed by tab position, so each array must be at least as long as its tab list or
     * getIcon throws ArrayIndexOutOfBoundsException; the mail array has one entry, so Mail
     * supports one tab.
     */
    private int[] socialIcons = {
            R.drawable.general,
            R.drawable.news,
            R.drawable.recharge,
            R.drawable.video
    };
    private int[] shoppingIcons = {
            R.drawable.general,
            R.drawable.menclothes,
            R.drawable.womenclothes,
            R.drawable.kidsclothes,
            R.drawable.icon_watch,
            R.drawable.footwear,
            R.drawable.jewellery,
            R.drawable.toys,
            R.drawable.books,
            R.drawable.furniture
    };
    private int[] mailIcons = {
            R.drawable.general
    };
    private FrameLayout adWrapLayout;
    /**
     * Counts bottom navigation selections, including the one made in code at the end of onCreate,
     * to choose between a full ad and a banner refresh.
     */
    private int clickCount;
    private ExitDialogFragment exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the adapters are built, because it fills the tab lists they wrap.
        parseWeblist();
        tabLayout = (VerticalTabLayout) findViewById(R.id.verticallayout);
        navigationView = (BottomNavigationView) findViewById(R.id.navigationview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        adWrapLayout = (FrameLayout) findViewById(R.id.adWrapLayout);
        itemAdapter = new WebListAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(itemAdapter);
        // Initial adapter; the navigation selection at the end of onCreate replaces it.
        tabAdapter = new CategoryTabAdapter(socialTabs, socialIcons);
        tabLayout.setTabAdapter(tabAdapter);
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Looks up the selected tab's title in the current category's JSON and shows the
                // parsed list.
                itemAdapter.setItems(loadItems(currentCategory, tabAdapter.getTitles().get(position)));
                itemAdapter.notifyDataSetChanged();
                // Returns to the first item so a new list is not shown at the old scroll offset.
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
                // The same reload runs on reselect, so tapping the active tab refreshes the list
                // and scrolls to the top.
                itemAdapter.setItems(loadItems(currentCategory, tabAdapter.getTitles().get(position)));
                itemAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            }
        });
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navi_social:
                        currentCategory = 0;
                        // A new adapter replaces the old one, and selecting tab 0 makes the tab
                        // listener reload the grid with the category's first tab.
                        tabAdapter = new CategoryTabAdapter(socialTabs, socialIcons);
                        tabLayout.setTabAdapter(tabAdapter);
                        tabLayout.setTabSelected(0);
                        break;
                    case R.id.navi_shop:
                        currentCategory = 1;
                        tabAdapter = new CategoryTabAdapter(shoppingTabs, shoppingIcons);
                        tabLayout.setTabAdapter(tabAdapter);
                        tabLayout.setTabSelected(0);
                        break;
                    case R.id.navi_mail:
                        currentCategory = 2;
                        tabAdapter = new CategoryTabAdapter(mailTabs, mailIcons);
                        tabLayout.setTabAdapter(tabAdapter);
                        tabLayout.setTabSelected(0);
                        break;
                }
                // Example: the selection made in onCreate makes the count 1, so the banner
                // refreshes; the third selection gives 3 % 3 == 0 and shows ad 1011.
                clickCount++;
                // every third tab switch shows a full ad instead of refreshing the banner
                if (clickCount % 3 == 0) {
                    AdManager.getInstance().showAd(1011);
                } else {
                    refreshAd();
                }
                return true;
            }
        });
        // Selecting social in code runs the listener above, which sets the category, loads the
        // first tab and counts the first click.
        navigationView.setSelectedItemId(R.id.navi_social);
    }

    /**
     * Reads the value under name in the chosen category as a string and parses it with Gson into
     * WebItem objects. A missing key throws JSONException, which is caught, and the empty list is
     * returned. A null category object throws NullPointerException here.
     */
    private List<WebItem> loadItems(int currentCategory, String name) {
        ArrayList<WebItem> items = new ArrayList<>();
        JSONObject object;
        switch (currentCategory) {
            case 0:
            // default shares the social branch.
            default:
                object = socialJson;
                break;
            case 1:
                object = shoppingJson;
                break;
            case 2:
                object = mailJson;
                break;
        }
        try {
            String itemsJson = object.getString(name);
            Gson gson = new Gson();
            Type itemsType = new TypeToken<List<WebItem>>() {
            }.getType();
            items = gson.fromJson(itemsJson, itemsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Records each category object and adds its keys as tab titles. A JSONException stops parsing
     * at that point, so later categories keep null objects and empty tab lists.
     */
    private void parseWeblist() {
        try {
            JSONObject weblistJson = new JSONObject(readWeblistAsset());
            socialJson = weblistJson.getJSONObject("Social");
            Iterator<String> socialKeys = socialJson.keys();
            while (socialKeys.hasNext()) {
                socialTabs.add(socialKeys.next());
            }

            shoppingJson = weblistJson.getJSONObject("Shopping");
            Iterator<String> shoppingKeys = shoppingJson.keys();
            while (shoppingKeys.hasNext()) {
                shoppingTabs.add(shoppingKeys.next());
            }

            mailJson = weblistJson.getJSONObject("Mail");
            Iterator<String> mailKeys = mailJson.keys();
            while (mailKeys.hasNext()) {
                mailTabs.add(mailKeys.next());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8, and returns
     * null if the asset cannot be opened or read.
     */
    private String readWeblistAsset() {
        try {
            InputStream is = getAssets().open("weblist.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_about) {
            // Only the about item starts a screen; every item, this one included, still goes to
            // the superclass.
            startActivity(new Intent(this, AboutActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the banner container with slot 1014, the same slot onResume loads.
     */
    public void refreshAd() {
        AdManager.getInstance().showAdInto(1014, adWrapLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the banner each time the screen returns to the foreground, after BaseActivity's
        // analytics calls.
        AdManager.getInstance().showAdInto(1014, adWrapLayout);
    }

    /**
     * The fragment is created once and reused; the isFinishing check skips showing it while the
     * activity is closing.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ExitDialogFragment();
        }
        if (!isFinishing()) {
            exitDialog.show(getSupportFragmentManager(), "exitdialog");
        }
    }

    /**
     * Back tries interstitial 1012 first and opens the exit dialog once it completes. If
     * prepareAd returns false, the dialog opens at once.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back alone does not close this screen.
        if (!AdManager.getInstance().prepareAd(1012, new AdSession() {
            @Override
            public void onFinished() {
                showExitDialog();
            }
        })) {
            showExitDialog();
        }
    }

    /**
     * Supplies a VerticalTabLayout with one category's tabs; a position indexes both the title
     * list and the icon array.
     */
    class CategoryTabAdapter implements TabAdapter {
        private List<String> tabTitles;
        private int[] tabIcons;

        public CategoryTabAdapter(List<String> tabTitles, int[] tabIcons) {
            this.tabTitles = tabTitles;
            this.tabIcons = tabIcons;
        }

        public List<String> getTitles() {
            return tabTitles;
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public ITabView.TabIcon getIcon(int position) {
            // The same drawable serves the selected and unselected states, placed above the title.
            return new ITabView.TabIcon.Builder()
                    .setIcon(tabIcons[position], tabIcons[position])
                    .setIconGravity(Gravity.TOP)
                    .setIconMargin(1)
                    .build();
        }

        @Override
        public ITabView.TabTitle getTitle(int position) {
            // Passes a color resource id for both states; the text is the JSON key itself.
            return new ITabView.TabTitle.Builder()
                    .setTextColor(R.color.white, R.color.white)
                    .setContent(tabTitles.get(position))
                    .setTextSize(14)
                    .build();
        }

        @Override
        public int getBackground(int position) {
            // 0 here and null in getBadge mean no custom background and no badge.
            return 0;
        }

        @Override
        public ITabView.TabBadge getBadge(int i) {
            return null;
        }
    }
}
