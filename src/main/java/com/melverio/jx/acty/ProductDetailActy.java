/*
 * Shows one item fetched from a server and lets the signed-in member order it through a popup
 * form. onCreate wires the views and listeners, reads the member id and the "proid" extra, then
 * requests the detail. Each request runs on a SeverSocketThread that reports back through the
 * shared handler under a numeric code: 60 for the detail, 61 for the address and 62 for the order.
 * The detail fills the texts, the WebView body and, once every image has downloaded, an image
 * pager with dot indicators. The exchange button loads the saved address and shows the popup; the
 * popup's finish button validates the form before ordering.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.adapter.AdGuidePageChangeListener;
import com.melverio.jx.adapter.GuidePageAdapter;
import com.melverio.jx.base.BaseApplication;
import com.melverio.jx.database.JxDao;
import com.melverio.jx.model.AddressResModel;
import com.melverio.jx.model.ExchangeResModel;
import com.melverio.jx.model.ImageUrl;
import com.melverio.jx.model.ProductResModel;
import com.melverio.jx.model.ProductVO;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.thread.SeverSocketThread;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.DownImage;
import com.melverio.jx.utils.GetStringUtils;
import com.melverio.jx.utils.GsonUtil;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.utils.NetUtils;
import com.melverio.jx.utils.ScreenManagersUtils;
import com.melverio.jx.utils.UserInfoUtils;
import com.melverio.jx.view.SmartImageV;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * desc  :商品详情
 */

public class ProductDetailActy extends JpushActy implements View.OnClickListener,View.OnTouchListener
{
    private BaseApplication baseApplication;
    private TextView pro_Title_Tv,pro_Jifen_Tv,pro_Jinbi_Tv,name_Tv,product_Rule_Tv;
    private ImageView pro_Back_Iv,increase_Iv,reduce_Iv;
    private WebView product_Wb;
    private WebSettings settings;
    private Button finish_Product_Btn,exchange_Jinbi_Btn,exchange_Product_Btn;
    private PopupWindow addressPop;
    /**
     * Parsed reply of the detail request; showPop reads its product info later, so it must hold a
     * successful reply before the popup opens.
     */
    private ProductResModel productResModel;
    private ProductVO productVO;
    private ArrayList<ImageUrl> imgList;
    private View showView;
    private TextView sum_Tv;
    /**
     * Bitmaps collected by handler case 0 in the order their downloads finish, not the order of
     * imgList.
     */
    private ArrayList<Bitmap> mapList;
    private ArrayList<View> viewListsAd;
    /**
     * One dot indicator per image, rebuilt by lunboView; index 0 starts highlighted.
     */
    private ImageView[] imageViewsAd;
    private ImageView imageView;// 广告图片
    private ViewGroup viewGroup_Ad;// 图片滑动视图
    private ViewPager viewpager_Ad;
    private int currentIndex = 0;
    /**
     * Order quantity shown in sum_Tv, changed only by the reduce and increase touches and kept at
     * 0 or above.
     */
    private int totalSum = 0;
    ImageView one;
    private GuidePageAdapter guideAdapter;
    private Timer appTimer;
    private ProgressDialog progressDialog;
    private RadioButton jinbi_Rbtn,jifen_Rbtn;
    private int proId;
    private JxDao jxDao;
    /**
     * Member id sent with every request; stays 0 when no stored user or an empty id is found.
     */
    private int mid;
    private UserModel userModel;
    private EditText receiver_Edtv,contact_Phone_Edtv,address_Rec_Edtv,detail_Adress_Edtv;
    /**
     * Payment choice set by the radio buttons: 0 means none picked yet, 1 after jifen_Rbtn, 2
     * after jinbi_Rbtn.
     */
    private int currId = 0;
    /**
     * Address id taken from the address reply and sent with the order; 0 when the reply has no
     * data.
     */
    private int addrId = 0;
    private TextView close_Icon_Iv;
    private LinearLayout rel_Llyt,virtual_Llyt;
    private EditText virtual_Phone_Edtv,rec_Info_Edtv;
    private ImageLoaderNew mImageLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_product_detail);
        baseApplication = BaseApplication.getInstance();
        // The popup layout is inflated once here, before initPop and initListener, because both
        // look up views inside showView; a later reordering would hit unset fields.
        showView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_exchange, null);
        // Image loader created with the arguments 3 and LIFO.
        mImageLoader = ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO);
        initView();
        initPop(showView);
        initListener();
        userModel = UserInfoUtils.getUser(ProductDetailActy.this);
        if (userModel != null && !TextUtils.isEmpty(userModel.getMid()))
        {
            mid = Integer.parseInt(userModel.getMid());
        }
        // Defaults to -1 when the launching Intent has no "proid" extra, and that value is still
        // sent to the server.
        proId = getIntent().getIntExtra("proid",-1);
        loadProductInfo(mid,proId);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Brightness is chosen on every resume so a mode change made elsewhere applies when
        // returning. A stored value of "night" under the key "day" gives 0.4, and anything else,
        // including a missing value, gives 0.8.
        jxDao = JxDao.getInstance(this);
        if ("night".equals(jxDao.searchData("day")))
        {
            ScreenManagersUtils.setBrightness(ProductDetailActy.this, 0.4f);

        }
        else
        {
            ScreenManagersUtils.setBrightness(ProductDetailActy.this, 0.8f);
        }
    }
    /**
     * Binds the popup's controls from the inflated layout; the first group is looked up through
     * the popView parameter and the rest through the showView field, which onCreate passes in as
     * the same view.
     */
    public void initPop(View popView)
    {
        jinbi_Rbtn = (RadioButton) popView.findViewById(R.id.jinbi_rbtn);
        jifen_Rbtn = (RadioButton) popView.findViewById(R.id.jifen_rbtn);
        receiver_Edtv = (EditText) popView.findViewById(R.id.receiver_edtv);
        contact_Phone_Edtv = (EditText) popView.findViewById(R.id.contact_phone_edtv);
        address_Rec_Edtv = (EditText) popView.findViewById(R.id.address_rec_edtv);
        detail_Adress_Edtv = (EditText) popView.findViewById(R.id.detail_adress_edtv);
        reduce_Iv = (ImageView) popView.findViewById(R.id.reduce_iv);
        increase_Iv = (ImageView) popView.findViewById(R.id.increase_iv);
        sum_Tv = (TextView) popView.findViewById(R.id.sum_tv);
        finish_Product_Btn = (Button) popView.findViewById(R.id.finish_product_btn);
        rel_Llyt = (LinearLayout) showView.findViewById(R.id.rel_llyt);
        virtual_Llyt = (LinearLayout)  showView.findViewById(R.id.virtual_llyt);
        virtual_Phone_Edtv = (EditText)  showView.findViewById(R.id.virtual_phone_edtv);
        rec_Info_Edtv = (EditText)  showView.findViewById(R.id.rec_info_edtv);
        close_Icon_Iv = (TextView)  showView.findViewById(R.id.close_icon_iv);
    }

    /**
     * Binds the screen's views and sets up the WebView for the HTML body: JavaScript on, file
     * access off, wide viewport with overview mode, and larger UTF-8 text.
     */
    public void initView()
    {
        pro_Title_Tv = (TextView) findViewById(R.id.pro_title_tv);
        pro_Back_Iv = (ImageView) findViewById(R.id.pro_back_iv);
        name_Tv = (TextView) findViewById(R.id.name_tv);
        pro_Jifen_Tv = (TextView) findViewById(R.id.pro_jifen_tv);
        pro_Jinbi_Tv = (TextView) findViewById(R.id.pro_jinbi_tv);
        product_Wb = (WebView) findViewById(R.id.product_wb);
        product_Rule_Tv = (TextView) findViewById(R.id.product_rule_tv);
        settings = product_Wb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultFontSize(25);
        settings.setTextSize(WebSettings.TextSize.LARGER);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        viewpager_Ad = (ViewPager) findViewById(R.id.viewpager_ad);
        viewGroup_Ad = (ViewGroup) findViewById(R.id.viewGroup_ad);
        exchange_Jinbi_Btn = (Button) findViewById(R.id.exchange_jinbi_btn);
        exchange_Product_Btn = (Button) findViewById(R.id.exchange_product_btn);
    }

    /**
     * Needs both initView and initPop to have run, since every view used here is set by one of
     * them. The back, close, reduce and increase controls use touch listeners, while the buttons
     * use click listeners.
     */
    public void initListener()
    {
        jinbi_Rbtn.setOnClickListener(this);
        jifen_Rbtn.setOnClickListener(this);
        finish_Product_Btn.setOnClickListener(this);
        exchange_Jinbi_Btn.setOnClickListener(this);
        pro_Back_Iv.setOnTouchListener(this);
        exchange_Product_Btn.setOnClickListener(this);
        reduce_Iv.setOnTouchListener(this);
        increase_Iv.setOnTouchListener(this);
        close_Icon_Iv.setOnTouchListener(this);
    }

    /**
     * Adds one dot per image to viewGroup_Ad with 10 px side margins and hands the dot array to
     * the pager's change listener. Tapping dot k highlights it and moves the pager to page k. It
     * is called from handler case 0 only after the pager adapter is set.
     */
    public void lunboView(ArrayList<ImageUrl> imgList)
    {
        imageViewsAd = new ImageView[imgList.size()];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        for (int i = 0; i < imgList.size(); i++)
        {
            imageView = new ImageView(ProductDetailActy.this);

            imageView.setLayoutParams(params);
            imageViewsAd[i] = imageView;
            if (i == 0)
            {
                imageViewsAd[i].setBackgroundResource(R.drawable.dot_a);
            } else
            {
                imageViewsAd[i].setBackgroundResource(R.drawable.dot_n);
            }

            viewGroup_Ad.addView(imageViewsAd[i]);
        }
        viewpager_Ad.setOnPageChangeListener(new AdGuidePageChangeListener(imageViewsAd));
        for (int k = 0; k < imageViewsAd.length; k++)
        {
            // The loop index is copied into a final local because the anonymous listener can only
            // capture final variables.
            final int index = k;
            imageViewsAd[k].setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    imageViewsAd[index].setBackgroundResource(R.drawable.dot_a);
                    viewpager_Ad.setCurrentItem(index);
                }
            });
        }
    }

    /**
     * Fills the screen from a successful detail reply. Image downloads start first on separate
     * threads, then the name, prices, rule text and HTML body are set on the UI thread.
     */
    public void setProductData(ProductResModel productRes)
    {
        if (productRes.getImgList() != null)
        {
            // Fresh lists are made per call so a repeated detail load does not mix in pages from
            // an earlier one.
            mapList = new ArrayList<>();
            viewListsAd = new ArrayList<>();
            imgList = productRes.getImgList();

            for (int i = 0; i < imgList.size(); i++)
            {
                final int finalI = i;
                // Each image downloads on its own thread and posts its bitmap to the handler with
                // what = 0, so views are only touched on the UI thread. With 3 URLs, 3 threads run
                // and the pager is built by whichever message brings the count to 3.
                new Thread(new Runnable() {
                    @Override
                    public void run()
                    {
                        final Bitmap bitmap = DownImage.loadBitUrl(imgList.get(finalI).getImgUrl());
                        Message message = new Message();
                        message.obj = bitmap;
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        }
        ProductVO proInfo = productRes.getProInfo();

        if (!TextUtils.isEmpty(proInfo.getProName()))
        {
            pro_Title_Tv.setText(proInfo.getProName());
            name_Tv.setText(proInfo.getProName());
        }
        if (!TextUtils.isEmpty(String.valueOf(proInfo.getScore())))
        {
            // The same price text goes on the detail label and on the matching popup radio button,
            // so the choice shown when ordering matches the page.
            pro_Jifen_Tv.setText(proInfo.getScore() + "积分");
            jifen_Rbtn.setText(proInfo.getScore()+"积分");
        } else
        {
            pro_Jifen_Tv.setText("0"+"积分");
            jifen_Rbtn.setText("0"+"积分");
        }
        if (!TextUtils.isEmpty(String.valueOf(proInfo.getMoney())))
        {
            pro_Jinbi_Tv.setText(proInfo.getMoney() + "金币");
            jinbi_Rbtn.setText(proInfo.getMoney()+"金币");
        } else
        {
            pro_Jinbi_Tv.setText("0"+"金币");
            jinbi_Rbtn.setText("0"+"金币");
        }
        if (!TextUtils.isEmpty(productRes.getExchangeRule()))
        {
            product_Rule_Tv.setText(productRes.getExchangeRule());
        }
        String body = proInfo.getProContent();
        if(body!=null)
        {
            try {
                //避免出现百分号的时候
                body = body.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                String decode = URLDecoder.decode(body, "utf-8");
                Log.i("--------->decode", decode + "");
                // The inline style stretches every image to the WebView's width and keeps its
                // aspect ratio through the automatic height.
                String html = "<html><body><style>img{width:100%;height:auto;}</style>"
                        +decode
                        +"</body></html>";
                // Loads the HTML with an empty base URL, so relative links in the body have no
                // base to resolve against.
                product_Wb.loadDataWithBaseURL("", html, "text/html", "charset=UTF-8",null);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Asks for the member's saved delivery address; the reply (code 61) fills the popup and then
     * opens it. Without a network connection only a toast appears and the popup does not open.
     */
    public void loadAddressInfo(int mid)
    {
        if (NetUtils.checkNetStates(this))
        {
            progressDialog = DialogUtils.showVersionProDialog(ProductDetailActy.this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_get_receipt_addr");
            hashMap.put("mid", mid);
            new SeverSocketThread("http://www.shop.example/HomeJX/index.php?s=API", hashMap, handler, 61).start();
        } else
        {
            DialogUtils.showToast(ProductDetailActy.this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }

    /**
     * Requests the detail for the given member and item. The reply arrives as handler case 60, and
     * the progress dialog shown here is closed there.
     */
    public void loadProductInfo(int mid,int proId)
    {
        if (NetUtils.checkNetStates(this))
        {
            progressDialog = DialogUtils.showVersionProDialog(ProductDetailActy.this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_get_product_detail");
            hashMap.put("mid", mid);
            hashMap.put("proId",proId);
            new SeverSocketThread("http://www.shop.example/HomeJX/index.php?s=API", hashMap, handler, 60).start();
        } else
        {
            DialogUtils.showToast(ProductDetailActy.this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }
    /**
     * Sends an order with quantity, payment choice and delivery or contact fields; the reply
     * arrives as handler case 62. Callers pass empty strings or 0 for the fields their item type
     * does not use.
     */
    public void exchangeProduct(int mid, int proId,int sum,int curr,String addrInfo,String reservedInfo,
                                int addrId,String person,String tel)
    {
        if (NetUtils.checkNetStates(this))
        {
            progressDialog = DialogUtils.showVersionProDialog(ProductDetailActy.this);
            progressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Action", "api_add_order");
            hashMap.put("mid", mid);
            hashMap.put("proId", proId);
            hashMap.put("sum",sum);
            hashMap.put("curr",curr);
            hashMap.put("addrInfo",addrInfo);
            hashMap.put("reservedInfo",reservedInfo);
            hashMap.put("addrId",addrId);
            hashMap.put("person",person);
            hashMap.put("tel",tel);
            new SeverSocketThread("http://www.shop.example/HomeJX/index.php?s=API", hashMap, handler, 62).start();
        } else
        {
            DialogUtils.showToast(ProductDetailActy.this, GetStringUtils.getResString(R.string.strg_net_status, this));
        }
    }
    /**
     * Runs on the main thread and dispatches by msg.what. Codes 60, 61 and 62 carry JSON reply
     * strings from the request threads, and 0 carries a downloaded Bitmap. Each reply case first
     * closes the progress dialog opened by its request.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 60:
                    if (progressDialog != null && progressDialog.isShowing())
                    {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String backStrg = (String) msg.obj;
                    Log.i("info", "" + backStrg);
                    productResModel = GsonUtil.json2bean(backStrg,ProductResModel.class);

                    // Only a back code of 1001 fills the screen; any other code leaves the views
                    // as they were, without a message.
                    if (1001 == productResModel.getBackcode())
                    {
                        ProductResModel productRes = productResModel.getBackdata();
                        setProductData(productRes);
                    }
                    break;
                case 61:
                    if (progressDialog != null && progressDialog.isShowing())
                    {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String addressStrg = (String) msg.obj;
                    AddressResModel addressResModel = GsonUtil.json2bean(addressStrg,AddressResModel.class);
                    // The popup is filled and shown whatever the back code, so an empty address
                    // reply still opens the form, with addrId reset to 0.
                    gainAddressMsg(addressResModel);
                    showPop(exchange_Product_Btn);
                    break;
                case 62:
                    if (progressDialog != null && progressDialog.isShowing())
                    {
                        DialogUtils.stopProgressDialog(progressDialog);
                    }
                    String productStrg = (String) msg.obj;
                    ExchangeResModel exchangeResModel = GsonUtil.json2bean(productStrg,ExchangeResModel.class);
                    // On 1001 the application-wide record flag is set from whether the reply
                    // carried data, and PointMarketActy is opened. Any other code shows the text
                    // that GetStringUtils.exchangeCode maps it to.
                    if (1001 == exchangeResModel.getBackcode())
                    {
                        if (exchangeResModel.getBackdata() != null)
                        {
                             baseApplication.setRecord(true);
                        }
                        else
                        {
                            baseApplication.setRecord(false);
                        }
                        Intent intentMarket = new Intent();
                        intentMarket.setClass(ProductDetailActy.this, PointMarketActy.class);
                        startActivity(intentMarket);
                    }
                    else
                    {
                        DialogUtils.showToast(ProductDetailActy.this,GetStringUtils.exchangeCode(exchangeResModel.getBackcode()));
                    }
                    break;
                case 0:
                    Bitmap mapOne = (Bitmap) msg.obj;
                    // A null bitmap is not added, so the list only grows with successful
                    // downloads.
                    if (mapOne != null)
                    {
                        mapList.add(mapOne);
                        // The pager is built once, when the number of collected bitmaps equals the
                        // number of image URLs; earlier messages only collect.
                        if (mapList.size() == imgList.size())
                        {
                            for (int j = 0; j < mapList.size(); j++)
                            {
                                //imageView指定图片的形态
                                SmartImageV one = new SmartImageV(ProductDetailActy.this);
                                one.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                one.setImageBitmap(mapList.get(j));

                                viewListsAd.add(one);
                            }
                            guideAdapter = new GuidePageAdapter(viewListsAd);
                            viewpager_Ad.setAdapter(guideAdapter);
                            lunboView(imgList);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Copies only the first entry of the address list into the popup fields. Empty person, phone
     * or address values leave the existing field text in place.
     */
    public void gainAddressMsg(AddressResModel addressResModel)
    {
        if (addressResModel.getBackdata() != null)
        {
            AddressResModel addModel = addressResModel.getBackdata().get(0);
            if (!TextUtils.isEmpty(addModel.getPerson()))
            {
                receiver_Edtv.setText(addModel.getPerson());
            }
            if (!TextUtils.isEmpty(addModel.getTel()))
            {
                contact_Phone_Edtv.setText(addModel.getTel());
            }
            if (!TextUtils.isEmpty(addModel.getAddrInfo()))
            {
                address_Rec_Edtv.setText(addModel.getAddrInfo());
            }
            if (!TextUtils.isEmpty(String.valueOf(addModel.getAddrId())))
            {
                addrId = addModel.getAddrId();
            }
        }
        else
        {
            addrId = 0;
        }

    }
    /**
     * Builds a new full-screen popup with a white background and shows it centred, 50 px above the
     * middle. It reads productResModel, so a successful detail reply must have arrived first.
     */
    public void showPop(View rlyt)
    {
        addressPop = new PopupWindow(showView);
        addressPop.setFocusable(true);
        productVO = productResModel.getBackdata().getProInfo();
        // Sections by type: ttypeId "1" shows rel_Llyt and hides virtual_Llyt. ttypeId "2" with
        // typeId "1" shows only virtual_Llyt, and ttypeId "2" with any other typeId hides both.
        // Any other ttypeId leaves the visibility as it was.
        if ("1".equals(productVO.getTtypeId()))
        {
            rel_Llyt.setVisibility(View.VISIBLE);
            virtual_Llyt.setVisibility(View.GONE);
        }
        else if("2".equals(productVO.getTtypeId()))
        {
            if ("1".equals(productVO.getTypeId()))
            {
                rel_Llyt.setVisibility(View.GONE);
                virtual_Llyt.setVisibility(View.VISIBLE);
            }
            else
            {
                rel_Llyt.setVisibility(View.GONE);
                virtual_Llyt.setVisibility(View.GONE);
            }
        }
        addressPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        addressPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        addressPop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        addressPop.setOutsideTouchable(true);
        addressPop.setTouchable(true);
        addressPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (addressPop.isShowing())
        {
            addressPop.dismiss();
        } else
        {
            addressPop.showAtLocation(rlyt, Gravity.CENTER, 0, -50);
            addressPop.setAnimationStyle(R.style.PopupAnimation);
        }
    }

    /**
     * The two screen buttons either load the address and open the popup, or open MainActivity. The
     * radio buttons only record currId, and the finish button validates the form and sends the
     * order.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.exchange_product_btn:
                loadAddressInfo(mid);
                break;
            case R.id.exchange_jinbi_btn:
                Intent intentMain = new Intent();
                intentMain.setClass(ProductDetailActy.this,MainActivity.class);
                startActivity(intentMain);
                break;
            case R.id.jinbi_rbtn:
                currId = 2;
                break;
            case R.id.jifen_rbtn:
                currId = 1;
                break;
            case R.id.finish_product_btn:
                String detailStrg = detail_Adress_Edtv.getText().toString();
                    // Checks run in a fixed order and stop at the first failure with a toast:
                    // quantity above 0, then a payment choice, then the fields required by the
                    // item type.
                    if (totalSum == 0)
                    {
                        DialogUtils.showToast(ProductDetailActy.this, GetStringUtils.getResString(R.string.strg_no_sum, this));
                        break;
                    }
                    if (currId == 0)
                    {
                        DialogUtils.showToast(ProductDetailActy.this, GetStringUtils.getResString(R.string.strg_type, this));
                        break;
                    }
                    // ttypeId "1" requires the detail address, receiver and phone, and sends the
                    // address id from the earlier address reply with an empty reserved info.
                    if ("1".equals(productVO.getTtypeId()))
                    {
                    if (TextUtils.isEmpty(detailStrg))
                    {
                        DialogUtils.showToast(ProductDetailActy.this, GetStringUtils.getResString(R.string.input_detail_info, this));
                        break;
                    }
                    String person = receiver_Edtv.getText().toString();
                    String phone = contact_Phone_Edtv.getText().toString();
                    if (TextUtils.isEmpty(person))
                    {
                        DialogUtils.showToast(ProductDetailActy.this, GetStringUtils.getResString(R.string.strg_no_receiver, this));
                        break;
                    }
                    if (TextUtils.isEmpty(phone))
                    {
                        DialogUtils.showToast(ProductDetailActy.this, GetStringUtils.getResString(R.string.strg_no_tel, this));
                        break;
                    }
                    exchangeProduct(mid, proId,totalSum,currId,detailStrg,"",addrId,person,phone);
                    }
                    else if ("2".equals(productVO.getTtypeId()))
                    {
                        // With typeId "1" only the phone is required. The free-text info goes in
                        // reservedInfo and the address fields are empty. Other typeIds send just
                        // quantity and payment choice, with address id 0.
                        if ("1".equals(productVO.getTypeId()))
                        {
                            String phoneInfo = virtual_Phone_Edtv.getText().toString();
                            if (TextUtils.isEmpty(phoneInfo))
                            {
                                DialogUtils.showToast(ProductDetailActy.this, GetStringUtils.getResString(R.string.strg_no_tel, this));
                                break;
                            }
                            String recInfo = rec_Info_Edtv.getText().toString();
                            exchangeProduct(mid, proId,totalSum,currId,"",recInfo,addrId,"",phoneInfo);
                        }
                        else
                        {
                            exchangeProduct(mid, proId,totalSum,currId,"","",0,"","");
                        }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Touch handling for the back, close and quantity controls; returning false leaves each touch
     * event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (v.getId())
        {
            case R.id.pro_back_iv:
                finish();
                break;
            case R.id.close_icon_iv:
                 if (addressPop != null && addressPop.isShowing())
                 {
                     addressPop.dismiss();
                 }
                break;
            case R.id.reduce_iv:
                // Lowering stops at zero: 2 becomes 1, 1 becomes 0, and 0 stays 0, so the finish
                // check on totalSum == 0 can be reached but not passed below.
                if (totalSum >= 1)
                {
                    totalSum = totalSum - 1;
                }
                else
                {
                    totalSum = 0;
                }
                sum_Tv.setText(String.valueOf(totalSum));
                break;
            case R.id.increase_iv:
                // No upper bound is applied here; the count simply rises by 1 and is shown in
                // sum_Tv.
                totalSum = totalSum + 1;
                sum_Tv.setText(String.valueOf(totalSum));
                break;
            default:
                break;
        }
        return false;
    }
}
