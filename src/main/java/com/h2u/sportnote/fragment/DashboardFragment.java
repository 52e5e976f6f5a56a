/*
 * Lists competitions under three tabs: domestic, foreign and iRunner. All three lists come from
 * one competition-list API call made in onCreateView. The parse callback fills the three lists,
 * sets isLoaded and shows the domestic list. From then on, switchFunc swaps the adapter's items
 * and nowList for a tab button or a horizontal fling, and search text filters nowList into
 * searchList. nowType holds the current tab index for the fling handler. Clicking an item calls
 * loadWeb, which replaces the WebView cookies with login cookies and opens the login page in the
 * embedded WebView. The WebView client shows the WebView when a page finishes, unless the back
 * button or a load error has set isWebLoadError.
 */
package com.h2u.sportnote.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.h2u.sportnote.R;
import com.h2u.sportnote.adapter.adpterGame;
import com.h2u.sportnote.controller.apiParse;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.databinding.FragmentDashboardBinding;
import com.h2u.sportnote.databinding.ViewTitleBinding;
import com.h2u.sportnote.model.Competition;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends Fragment {

    private FragmentDashboardBinding binding;
    private RecyclerView rvGameList;
    /**
     * competitionList holds the domestic tab. nowList is the current tab's full list, which search
     * filters. searchList is cleared and refilled on every search keystroke.
     */
    private List<Competition> competitionList, nowList, iRunnerList, foreignList, searchList;
    private adpterGame gameList;
    private WebView webview;
    private ViewTitleBinding viewTitle;
    private Button tabDomestic, tabForeign, tabIRunner;
    private boolean isError = false;
    /**
     * isLoaded becomes true only after the competition list has been parsed; until then
     * switchFunc records the tab and returns. isWebLoadError makes the next onPageFinished skip
     * showing the WebView.
     */
    private boolean isLoaded = false, isWebLoadError = false;
    private GestureDetector gestureDetector;
    /**
     * Current tab index: 0 domestic, 1 foreign, 2 iRunner. Flings move it by one and keep it
     * within 0 to 2.
     */
    private int nowType = 0;
    /**
     * nowUrl is the last clicked competition URL, which the error retry reloads. isok holds the
     * saved "iRun" preference, which is "OK" once the iRunner notice has been confirmed.
     */
    private String nowUrl, isok = "";

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {

        binding = FragmentDashboardBinding.inflate(inflater);

        viewTitle = binding.actionBar;
        tabDomestic = binding.tabDomestic;
        tabForeign = binding.tabForeign;
        tabIRunner = binding.tabIRunner;
        // Domestic starts selected because the domestic list is the first one shown once data
        // loads.
        tabDomestic.setSelected(true);

        rvGameList = binding.rvGameList;
        rvGameList.setLayoutManager(new LinearLayoutManager(getActivity()));

        webview = binding.webView;

        // Both lists start empty, so typing before the data loads yields an empty result instead
        // of failing on null.
        searchList = new ArrayList<>();
        nowList = new ArrayList<>();

        webview.getSettings().setJavaScriptEnabled(true);
        isok = mainService.LoadPrefs(getContext(), "iRun");

        final GestureListener listener = new GestureListener();
        gestureDetector = new GestureDetector(getContext(), listener);

        // The list and the empty-message label both feed the gesture detector, so a fling can
        // switch tabs even while the list is hidden.
        rvGameList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        binding.tvEmpty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter is rebuilt from nowList on every change, so it always starts from the
                // current tab's full list, not from the previous result.
                searchList.clear();
                if (s == "") {
                    gameList.setItems(nowList);
                    gameList.notifyDataSetChanged();
                    return;
                }
                for (Competition item : nowList) {
                    // An item matches when its competition name contains the typed text as a
                    // substring.
                    if (item.getCompetitionName().contains(s)) {
                        searchList.add(item);
                    }
                }

                gameList.setItems(searchList);
                // An empty result shows the no-related-events message through checkEmpty.
                // Otherwise the list is shown and the label hidden directly.
                if (searchList.size() == 0) {
                    checkEmpty(getString(R.string.There_is_no_related_events));
                } else {
                    rvGameList.setVisibility(View.VISIBLE);
                    binding.tvEmpty.setVisibility(View.GONE);
                }

                gameList.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.setVisibility(View.GONE);
                // The flag makes the next onPageFinished, from a page still loading, leave the
                // WebView hidden instead of showing it again.
                isWebLoadError = true;
                viewTitle.btnBack.setVisibility(View.INVISIBLE);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String mUrl = String.valueOf(request.getUrl());
                if (mUrl.startsWith("intent://")) {
                    try {
                        Context context = view.getContext();
                        Intent intent = Intent.parseUri(mUrl, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // Loading stops before the hand-off so the WebView does not try to
                            // load the intent scheme itself.
                            view.stopLoading();
                            PackageManager packageManager = context.getPackageManager();
                            ResolveInfo info = packageManager.resolveActivity(intent,
                                    PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                context.startActivity(intent);
                            } else {
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                view.loadUrl(fallbackUrl);
                            }
                            return true;
                        }
                    } catch (URISyntaxException e) {
                    }
                }

                // Every other link loads inside this WebView, and returning true keeps it from
                // opening an external browser.
                view.loadUrl(String.valueOf(request.getUrl()));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // binding is null after onDestroyView. The error flag is consumed here, so it
                // suppresses exactly one page finish.
                if (binding == null || isWebLoadError) {
                    isWebLoadError = false;
                } else {
                    webview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // After onDestroyView the tab is gone: no retry dialog over another screen.
                if (binding == null) return;
                webview.setVisibility(View.GONE);
                isWebLoadError = true;
                // The callback passed to alert reloads nowUrl directly, not through loadWeb, so
                // the login cookies are not set again.
                mainService.alert(getContext(), new apiParse() {
                    @Override
                    public void onParse(JsonElement jsonElement) {
                        webview.loadUrl(nowUrl);
                    }
                });
            }
        });

        tabDomestic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFunc(0);
            }
        });

        binding.editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus, for example on tapping elsewhere, closes the soft keyboard.
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        tabForeign.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
                switchFunc(1);
            }
        });

        tabIRunner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFunc(2);
            }
        });

        competitionList = new ArrayList<>();

        // The adapter starts on an empty list. The parse callback later hands it the parsed
        // domestic list through setItems.
        gameList = new adpterGame(competitionList);
        rvGameList.setAdapter(gameList);

        gameList.setOnItemClickListener(new adpterGame.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes the adapter's current items, which may be the filtered search
                // result, so the URL matches the row that was tapped.
                nowUrl = gameList.getItems().get(position).getCompetitionUrl();
                loadWeb(nowUrl);
                hideKeyboard(v);
            }

            @Override
            public void onItemLongClick(int position, View v) {
            }
        });

        // Expects data.domestic, data.foreign and data.iRunner arrays of Competition. A null
        // response is ignored. A parse error leaves the lists unset and isLoaded false, so tab
        // switching stays inert.
        mainService.apiGet(mainService.API_COMPETITION_LIST, new apiParse() {
            @Override
            public void onParse(JsonElement jsonElement) {
                if (jsonElement == null) {
                    return;
                }
                try {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    JsonObject jsonData = jsonObject.get("data").getAsJsonObject();
                    JsonArray domestic = jsonData.get("domestic").getAsJsonArray();
                    JsonArray foreign = jsonData.get("foreign").getAsJsonArray();
                    JsonArray irunner = jsonData.get("iRunner").getAsJsonArray();

                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<Competition>>(){}.getType();

                    // Gson builds a new List of Competition from each array. An array missing from
                    // data throws and lands in the catch below.
                    competitionList = gson.fromJson(domestic, listType);
                    foreignList = gson.fromJson(foreign, listType);
                    iRunnerList = gson.fromJson(irunner, listType);

                    // The lists are assigned inside the callback and the adapter is updated on the
                    // UI thread. If the fragment is detached, getActivity() is null and the
                    // exception is swallowed by the catch.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gameList.setItems(competitionList);
                            nowList = competitionList;
                            isLoaded = true;
                            // The view may be gone by the time the reply comes.
                            if (binding != null) checkEmpty(getString(R.string.There_is_no_domestic_events_now));
                            gameList.notifyDataSetChanged();
                        }
                    });
                } catch (Exception ex) {
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * Uses the given view's window token, and is called on touch-down, tab switch, item click and
     * search focus loss.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Decides from the adapter's current count, so it must run after setItems. Example: an iRunner
     * list of zero items hides the list and shows the online-events message in the label.
     */
    public void checkEmpty(String message) {
        TextView tvEmpty = binding.tvEmpty;
        if (gameList.getItemCount() == 0) {
            rvGameList.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(message);
        } else {
            rvGameList.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            tvEmpty.setText(message);
        }
    }

    /**
     * Every cookie value is a name=value pair followed by the Domain and Path attributes. The
     * socialtype and jwt values come from the saved "socialtype" and "token" preferences.
     */
    public void loadWeb(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // 목적지 URL과 로그인 정보를 쿠키로 넘긴 뒤 로그인 페이지를 연다
        String nexturl = "nexturl="+url+";";
        String accountId = "socialtype="+ mainService.LoadPrefs(getContext(), "socialtype")+";";
        String jwt = "jwt=" + mainService.LoadPrefs(getContext(), "token") + ";";
        // Domain and Path are attributes of each login cookie, so that every racehub.example host,
        // the login page's among them, gets it.
        String scope = " Domain=.racehub.example; Path=/";
        // Every WebView cookie, for all sites, is removed first, so only the three cookies set
        // next remain when the login page loads.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        cookieManager.setCookie(".racehub.example", nexturl + scope);
        cookieManager.setCookie(".racehub.example", accountId + scope);
        cookieManager.setCookie(".racehub.example", jwt + scope);

        cookieManager.getCookie(url);
        // Cookies are persisted before loading so the request carries them. Below Lollipop,
        // CookieSyncManager does the syncing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) cookieManager.flush();
        else CookieSyncManager.getInstance().sync();

        // The clicked URL itself is never loaded here. It reaches the site only through the
        // nexturl cookie.
        webview.loadUrl("https://login.racehub.example/app_login/");
        webview.setVisibility(View.VISIBLE);
        // The back button shows only while the WebView is up, and its click hides both.
        viewTitle.btnBack.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null binding marks the view as gone, and the web and API callbacks check it before
        // touching views.
        binding = null;
    }

    /**
     * nowType and the keyboard are updated even before data has loaded; the list and tabs change
     * only once isLoaded is true.
     */
    private void switchFunc(int type) {
        // Logs the requested tab number at error level under a fixed tag.
        Log.e("###", "###"+type);
        nowType = type;
        hideKeyboard(rvGameList);
        if (!isLoaded) {
            return;
        }
        // Clearing the text fires onTextChanged, which sets the adapter to the previous tab's
        // items. The setItems call in the branch below then replaces them with the new tab's list.
        binding.editSearch.setText("");
        // Any type other than 0 or 1 is handled as the iRunner tab.
        if (type == 0) {
            tabDomestic.setSelected(true);
            tabForeign.setSelected(false);
            tabIRunner.setSelected(false);
            gameList.setItems(competitionList);
            checkEmpty(getString(R.string.There_is_no_domestic_events_now));
            nowList = competitionList;
        } else if (type == 1) {
            tabDomestic.setSelected(false);
            tabForeign.setSelected(true);
            tabIRunner.setSelected(false);
            gameList.setItems(foreignList);
            checkEmpty(getString(R.string.There_is_no_overseas_events_now));
            nowList = foreignList;
        } else {
            // A non-cancelable notice is shown until its OK button has been pressed once. The tab
            // still switches underneath the dialog.
            if (isok == null || !isok.equals("OK")) {
                @SuppressLint("InflateParams")
                View dialogView = ((LayoutInflater) (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.view_irun, null);
                Button btnOK = dialogView.findViewById(R.id.btnOK);
                btnOK.setText(R.string.OK);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setCancelable(false);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving the preference stops future fragment instances from showing the
                        // notice. Updating isok stops this instance from showing it again.
                        mainService.SavePrefs(getContext(), "iRun", "OK");
                        isok = "OK";
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            tabDomestic.setSelected(false);
            tabForeign.setSelected(false);
            tabIRunner.setSelected(true);
            gameList.setItems(iRunnerList);
            checkEmpty(getString(R.string.There_is_no_online_events_now));
            nowList = iRunnerList;
        }

        gameList.notifyDataSetChanged();
    }

    /**
     * Turns touches on the list into keyboard dismissal and horizontal flings into tab switches.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Both thresholds are 1, in pixels and pixels per second, so nearly any mostly horizontal
         * fling switches tabs.
         */
        private int MIN_SWIPE_DISTANCE = 1;
        private final int SWIPE_VELOCITY_THRESHOLD = 1;

        @Override
        public boolean onDown(MotionEvent e) {
            hideKeyboard(rvGameList);
            // Returning true keeps the detector tracking the gesture so that onFling can be
            // reported.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent currentEvent, float velocityX,
                               float velocityY) {
            boolean result = true;

            try {
                float diffY = currentEvent.getY() - downEvent.getY();
                float diffX = currentEvent.getX() - downEvent.getX();

                // X축 이동이 Y축보다 크고 이동거리와 속도가 기준치를 넘을 때만 탭 전환
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > MIN_SWIPE_DISTANCE) {
                        if (Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            // A rightward fling goes to the previous tab and a leftward one to the
                            // next. Example: with nowType 1, a 200 px right fling calls
                            // switchFunc(0), and the list slides 1000 px right over 500 ms.
                            if (diffX > 0) {
                                TranslateAnimation slide =
                                        new TranslateAnimation(0.f, 1000.f, 0.0f, 0.0f);
                                slide.setDuration(500);
                                // On the first tab, a right fling changes nothing and reports the
                                // fling as unhandled.
                                if (nowType-1 < 0) {
                                    nowType = 0;
                                    return false;
                                }
                                switchFunc(nowType-1);
                                rvGameList.startAnimation(slide);
                                rvGameList.setVisibility(View.VISIBLE);
                            } else {
                                // On the last tab, a left fling likewise does nothing. Otherwise
                                // the list slides in from 1000 px to the right after the switch.
                                if (nowType+1 > 2) {
                                    nowType = 2;
                                    return false;
                                }
                                switchFunc(nowType+1);

                                TranslateAnimation slide =
                                        new TranslateAnimation(1000.f, 0.f, 0.0f, 0.0f);
                                slide.setDuration(500);
                                rvGameList.startAnimation(slide);
                                rvGameList.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Any failure while switching is printed and the fling is reported as unhandled.
                ex.printStackTrace();
                result = false;
            }
            return result;
        }
    }
}
