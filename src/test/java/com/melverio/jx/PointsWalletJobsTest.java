/*
 * Drives the points, points-market, wallet and withdrawal screens through Robolectric against the
 * local backend that JobTestBase starts, and checks both what the screens show and what the
 * backend's tables hold afterwards. Each test stores a user in preferences with login, reaches a
 * screen with start, meEntry or follow, and waits for worker-thread replies with waitFor or
 * replies before asserting. Balances are read from user 1's row in the users table through user1,
 * so every success is checked against score or money in the backend, and every refusal is checked
 * to leave both unchanged. Order popups are driven through openOrder and submit, and point
 * exchanges through exchange, which touches an image and answers its confirm dialog.
 */
package com.melverio.jx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melverio.jx.acty.*;
import com.melverio.jx.model.MarketModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J27-J30: my points, the points market, the wallet and withdrawals, against the stand-in (user 1: 2000 points, 1500 cents). */
public class PointsWalletJobsTest extends JobTestBase {
    /**
     * Stored as user 1's phone by login, then expected prefilled in the order popup and typed as
     * the withdrawal phone; server.lastCode(PHONE) reads back the code the backend issued for it.
     */
    private static final String PHONE = "13800000001";

    /**
     * User 1 with a head image served by the test backend itself, so the wallet screen's icon can
     * actually load; row lookups match mid 1 as the string "1".
     */
    private void login() {
        storeUser("{\"mid\":\"1\",\"nickname\":\"测试用户\",\"phone\":\"" + PHONE + "\",\"headImgPath\":\"" + server.base() + "/img/avatar1.png\"}");
    }

    /**
     * Reads the value the backend holds, not the screen's copy, so a screen that shows a balance
     * without the server changing it fails the test.
     */
    private int user1(String field) { return row("users", "mid", 1).get(field).getAsInt(); }

    private static Intent plain(Class<?> cls) { return new Intent(app(), cls); }

    /**
     * getChildAt(0) and getChildAt(2) are only valid once the grid has laid out its cells, so the
     * wait needs more than two children and not just an adapter.
     */
    private static GridView grid(Activity a) {
        waitFor(() -> { GridView g = a.findViewById(R.id.market_gv); return g != null && g.getAdapter() != null && g.getChildCount() > 2; });
        return a.findViewById(R.id.market_gv);
    }

    /**
     * Waits until the product reply has filled the name, since the order popup needs the product
     * loaded.
     */
    private static ProductDetailActy product(int proid) {
        ProductDetailActy d = start(ProductDetailActy.class, plain(ProductDetailActy.class).putExtra("proid", proid));
        waitFor(() -> text(d, R.id.name_tv).length() > 0);
        return d;
    }

    /** 立即兑换: the address reply arrives and the order popup shows; returns its view. */
    private static View openOrder(ProductDetailActy d) {
        // getLatestPopupWindow keeps returning the last popup ever shown, so the one seen before
        // the click is remembered and the wait only ends on a different popup that is showing.
        PopupWindow before = popup();
        click(d, R.id.exchange_product_btn);
        waitFor(() -> popup() != null && popup() != before && popup().isShowing());
        return popup().getContentView();
    }

    /**
     * Resets toasts first so the returned text comes only from this click; it is null when the
     * click raised no toast, as for a submit that passes the checks and goes to the server.
     */
    private static String submit(View pop) {
        ShadowToast.reset();
        assertTrue(pop.findViewById(R.id.finish_product_btn).performClick());
        return ShadowToast.getTextOfLatestToast();
    }

    /** The colour of row pos's change column, drawn into the given (recycled) row or a new one. */
    private static int changeColor(ListView lv, int pos, View recycled) {
        // Passing a row already drawn for a "-" entry as the recycled view checks that the adapter
        // sets the colour on every draw rather than keeping the previous row's.
        return ((TextView) lv.getAdapter().getView(pos, recycled, lv).findViewById(R.id.record_change_tv)).getCurrentTextColor();
    }

    /** Touches one of the exchange images and answers its confirm dialog; returns the dialog's text. */
    private static String exchange(PointActy p, int iv, int answer) {
        // The exchange images act in onTouch, so a tap goes through touch, not performClick;
        // answer is either the confirm or the cancel button, and the dialog must close after
        // either.
        touch(p.findViewById(iv));
        Dialog d = dialogWith(R.id.exchange_msg_tv);
        String msg = ((TextView) d.findViewById(R.id.exchange_msg_tv)).getText().toString();
        assertTrue(d.findViewById(answer).performClick());
        assertFalse(d.isShowing());
        return msg;
    }

    @Test
    public void j27_myPoints_historyRulesAndExchangeToWallet() {
        login();
        PointActy p = meEntry(R.id.point_rbtn, PointActy.class);
        // The total starts at 0 and only shows 2000 once the reply for user 1 has been handled.
        waitFor(() -> "2000".equals(text(p, R.id.total_point_tv)));

        click(p, R.id.point_record_llyt);
        ListView h = list(follow(p, ExchangeActy.class), R.id.exchange_record_lv);
        // Three history rows; row 0 is the wallet exchange (-1000, 2000 left) and row 2 the
        // registration gift (+1000, 1000 left).
        assertEquals(3, h.getAdapter().getCount());
        int[] cols = {R.id.record_content_tv, R.id.record_change_tv, R.id.record_remain_tv};
        assertEquals("兑换钱包|-1000|2000", rowText(h, 0, cols));
        assertEquals("注册赠送|+1000|1000", rowText(h, 2, cols));
        assertEquals(changeColor(h, 2, null), changeColor(h, 2, item(h, 0)));   // drawn into a recycled "-" row

        click(p, R.id.point_rule_llyt);
        ListView r = list(follow(p, PointRuleActy.class), R.id.point_rule_lv);
        assertEquals(4, r.getAdapter().getCount());
        assertEquals("每日签到|+5积分", rowText(r, 0, R.id.point_rule_name_tv, R.id.point_rule_value_tv));

        // 1000 points buy 10 yuan: score 2000 - 1000 = 1000, and money 1500 + 1000 = 2500, so one
        // yuan is 100 in the money field.
        assertEquals("确定用1000积分兑换10元钱包余额吗？", exchange(p, R.id.ten_iv, R.id.exchange_sure_btn));
        waitForToast("兑换成功");
        waitFor(() -> "1000".equals(text(p, R.id.total_point_tv)));
        assertEquals(1000, user1("score"));
        assertEquals(2500, user1("money"));

        // a shortfall: 5000 points with 1000 left
        assertEquals("确定用5000积分兑换50元钱包余额吗？", exchange(p, R.id.fifty_iv, R.id.exchange_sure_btn));
        // The backend refuses 5000 points when only 1000 are left, so neither balance moves.
        waitForToast("操作失败");
        assertEquals(1000, user1("score"));
        assertEquals(2500, user1("money"));

        // the screen left before the reply: the exchange is done, the late reply breaks nothing
        ActivityController<PointActy> left = Robolectric.buildActivity(PointActy.class, plain(PointActy.class)).setup();
        // The last 1000 points are exchanged and the activity is destroyed before the reply;
        // replies waits for the request thread and runs the looper, so handling the late reply
        // must not throw.
        exchange(left.get(), R.id.ten_iv, R.id.exchange_sure_btn);
        left.pause().stop().destroy();
        replies();
        assertEquals(0, user1("score"));
    }

    @Test
    public void j28_market_physicalOrderWithPoints() {
        login();
        PointActy p = start(PointActy.class, plain(PointActy.class));
        click(p, R.id.point_market_llyt);
        PointMarketActy m = follow(p, PointMarketActy.class);
        // The market opens on its products tab.
        assertNotEquals(textColor(m, R.id.point_market_rbtn), textColor(m, R.id.change_record_rbtn));   // the open tab shows
        GridView g = grid(m);
        assertEquals(5, g.getAdapter().getCount()); // product 5 is off the shelf
        View cell = g.getChildAt(0);
        assertEquals("嘉兴特产粽子礼盒|800积分", text(cell, R.id.market_desc_tv) + "|" + text(cell, R.id.jifen_tv));
        // The first cell's image is loaded from the backend before a cell is reused for an
        // imageless product.
        waitFor(() -> ((ImageView) cell.findViewById(R.id.market_iv)).getDrawable() != null);
        ((MarketModel) g.getAdapter().getItem(1)).setImgUrl("");   // a product with no picture, in a recycled cell
        // Item 1 drawn into a cell made for item 0 must end with no drawable rather than item 0's
        // picture.
        assertNull(((ImageView) g.getAdapter().getView(1, g.getAdapter().getView(0, null, g), g).findViewById(R.id.market_iv)).getDrawable());
        // Tapping cell 0 opens product 1.
        assertTrue(g.performItemClick(cell, 0, 0));
        Intent toDetail = next(m, ProductDetailActy.class);
        assertEquals(1, toDetail.getIntExtra("proid", -1));
        ProductDetailActy d = start(ProductDetailActy.class, toDetail);
        waitFor(() -> text(d, R.id.name_tv).length() > 0);
        assertEquals("嘉兴特产粽子礼盒|800积分|500金币|实物商品兑换后7个工作日内发货。", text(d, R.id.pro_title_tv) + "|" + text(d, R.id.pro_jifen_tv)
                + "|" + text(d, R.id.pro_jinbi_tv) + "|" + text(d, R.id.product_rule_tv));
        // The product description goes into the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.product_wb)).getLastLoadDataWithBaseURL().data.contains("精选五芳斋鲜肉粽"));
        ViewPager vp = d.findViewById(R.id.viewpager_ad);
        waitFor(() -> vp.getAdapter() != null);
        // Two banner pages and one indicator child per page.
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.viewGroup_ad)).getChildCount());

        View pop = openOrder(d);
        // Product 1 is physical: the address form shows, the virtual form is hidden, and receiver,
        // phone and region come prefilled from the address reply.
        assertEquals(View.VISIBLE, pop.findViewById(R.id.rel_llyt).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.virtual_llyt).getVisibility());
        assertEquals("张三|" + PHONE + "|浙江省嘉兴市南湖区中山路1号", text(pop, R.id.receiver_edtv) + "|" + text(pop, R.id.contact_phone_edtv)
                + "|" + text(pop, R.id.address_rec_edtv));
        // The submit checks run in this order: a count above 0, a payment method, then the detail
        // address; each refusal is a toast shown at once, with no request sent.
        assertEquals("请选择兑换数量", submit(pop));
        touch(pop.findViewById(R.id.increase_iv));
        assertEquals("1", text(pop, R.id.sum_tv));
        assertEquals("请选择支付方式（积分或金币）", submit(pop));
        assertTrue(pop.findViewById(R.id.jifen_rbtn).performClick());
        assertEquals("请输入详细地址", submit(pop));
        type(pop, R.id.detail_adress_edtv, "3号楼501室");
        submit(pop);
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        // Paying 800 points: 2000 - 800 = 1200.
        assertEquals(1200, user1("score"));

        // after the order: the market opens on 兑换记录 with the new order first
        PointMarketActy m2 = follow(d, PointMarketActy.class);
        // Finishing the order starts the market on its records tab.
        assertTrue(((RadioButton) m2.findViewById(R.id.change_record_rbtn)).isChecked());
        ListView orders = list(m2, R.id.exchange_lv);
        // The new order sits above the one the backend already held.
        assertEquals(2, orders.getAdapter().getCount());
        assertEquals("嘉兴特产粽子礼盒*1|收货地址：3号楼501室|消耗积分|800",
                rowText(orders, 0, R.id.product_tv, R.id.exchange_msg, R.id.exchange_desc, R.id.consume_point_tv));

        // a later visit opens on the products again
        PointMarketActy m3 = start(PointMarketActy.class, plain(PointMarketActy.class));
        assertTrue(((RadioButton) m3.findViewById(R.id.point_market_rbtn)).isChecked());
        assertEquals(5, grid(m3).getAdapter().getCount());
    }

    @Test
    public void j28_phoneCreditWithCoins() {
        login();
        PointMarketActy m = start(PointMarketActy.class, plain(PointMarketActy.class));
        // the cell's own 兑换 button opens the product too
        assertTrue(grid(m).getChildAt(2).findViewById(R.id.exchange_btn).performClick());
        Intent toDetail = next(m, ProductDetailActy.class);
        assertEquals(3, toDetail.getIntExtra("proid", -1));
        ProductDetailActy d = start(ProductDetailActy.class, toDetail);
        waitFor(() -> "话费充值卡10元".equals(text(d, R.id.name_tv)));
        View pop = openOrder(d);
        // Product 3 is virtual: the address form is hidden and the phone form shows.
        assertEquals(View.GONE, pop.findViewById(R.id.rel_llyt).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.virtual_llyt).getVisibility());
        touch(pop.findViewById(R.id.increase_iv));
        assertTrue(pop.findViewById(R.id.jinbi_rbtn).performClick());
        // With coins chosen, the phone number is the required field.
        assertEquals("请输入手机号码", submit(pop));
        type(pop, R.id.virtual_phone_edtv, "13900000000");
        type(pop, R.id.rec_info_edtv, "移动");
        submit(pop);
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        // Coins are taken instead of points: money 1500 - 1000 = 500, score stays 2000, and the
        // order stores the typed phone and operator joined by a space.
        assertEquals(500, user1("money"));
        assertEquals(2000, user1("score"));
        assertEquals("充值号码：13900000000 移动", last("orders").get("explan").getAsString());
        assertEquals(1000, last("orders").get("money").getAsInt());
    }

    @Test
    public void j28_countNeverBelowZeroAndOtherVirtualProductHasNoForm() {
        login();
        // Product 4 is virtual but shows neither form, so only a count and a payment method are
        // needed.
        ProductDetailActy card = product(4);
        View pop = openOrder(card);
        assertEquals(View.GONE, pop.findViewById(R.id.rel_llyt).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.virtual_llyt).getVisibility());
        // Reducing at 0 leaves the count at 0.
        touch(pop.findViewById(R.id.reduce_iv));
        assertEquals("0", text(pop, R.id.sum_tv));
        touch(pop.findViewById(R.id.increase_iv));
        assertTrue(pop.findViewById(R.id.jifen_rbtn).performClick());
        submit(pop);
        waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        // Product 4 costs 1500 points: 2000 - 1500 = 500.
        assertEquals(500, user1("score"));
    }

    @Test
    public void j29_wallet_coinsHistoryAndRules() {
        login();
        GoldActy g = meEntry(R.id.money_rbtn, GoldActy.class);
        // The wallet shows user 1's money of 1500 once its reply arrives.
        waitFor(() -> "1500".equals(text(g, R.id.total_gold_tv)));
        ImageView icon = g.findViewById(R.id.usericon_iv);
        // The head image loads from the URL stored by login.
        waitFor(() -> icon.getDrawable() != null);

        click(g, R.id.red_bag_llyt);
        ListView h = list(follow(g, GoldRecordActy.class), R.id.red_record_lv);
        assertEquals(3, h.getAdapter().getCount());
        int[] cols = {R.id.record_content_tv, R.id.record_change_tv, R.id.record_remain_tv};
        // Wallet amounts are shown with one decimal; row 0's withdrawal of 1000 leaves 1500.
        assertEquals("提现|-1000.0|1500.0", rowText(h, 0, cols));
        assertEquals("积分兑换|+1000.0|2500.0", rowText(h, 1, cols));
        assertEquals("新手红包|+1500.0|1500.0", rowText(h, 2, cols));
        TextView minus = item(h, 0).findViewById(R.id.record_change_tv);
        // A "-" change is drawn in light_red.
        assertEquals(g.getResources().getColor(R.color.light_red), minus.getCurrentTextColor());
        assertEquals(changeColor(h, 1, null), changeColor(h, 1, item(h, 0)));   // drawn into a recycled "-" row

        click(g, R.id.gold_rule_llyt);
        ListView r = list(follow(g, GoldRuleActy.class), R.id.gold_rule_lv);
        assertEquals(3, r.getAdapter().getCount());
        // The third wallet rule is the withdrawal threshold.
        assertEquals("提现|满10元可提现", rowText(r, 2, R.id.point_rule_name_tv, R.id.point_rule_value_tv));
    }

    @Test
    public void j30_withdraw_codeAmountAndHistory() {
        login();
        GoldActy g = start(GoldActy.class, plain(GoldActy.class));
        click(g, R.id.red_carry_llyt);
        CarryCashActy c = follow(g, CarryCashActy.class);
        RadioGroup ways = c.findViewById(R.id.carry_way_rg);
        // The withdrawal ways come from a reply; once all three are added, the first one is
        // checked.
        waitFor(() -> ways.getChildCount() == 3);
        assertEquals("支付宝", ((RadioButton) c.findViewById(ways.getCheckedRadioButtonId())).getText().toString());
        type(c, R.id.carry_phone_edtv, PHONE);
        click(c, R.id.get_code_btn);
        waitForToast("操作成功");
        // The backend records the code it issued for this phone, so the test can type it in.
        String code = server.lastCode(PHONE);
        assertNotNull(code);
        type(c, R.id.carry_money_edtv, "100");
        type(c, R.id.carry_code_edtv, code);
        // 100 yuan is 10000 in the money field, more than 1500, so the backend refuses and money
        // is unchanged.
        click(c, R.id.carry_submit_btn);
        waitForToast("申请提现余额不足");
        assertEquals(1500, user1("money"));
        // 5 yuan: 1500 - 500 = 1000, and the withdrawal row stores 500.
        type(c, R.id.carry_money_edtv, "5");
        click(c, R.id.carry_submit_btn);
        waitForToast("提现成功,审核中");
        assertEquals(1000, user1("money"));
        assertEquals(500, last("withdraws").get("money").getAsInt());

        click(c, R.id.carry_record_tv);
        ListView h = list(follow(c, CarryRecordActy.class), R.id.carry_record_lv);
        assertEquals(2, h.getAdapter().getCount());
        int[] cols = {R.id.carry_sum_tv, R.id.carry_sum_way, R.id.carry_state_tv};
        // History amounts are shown with two decimals, so the 500 just stored reads 5.00; row 1 is
        // an earlier approved withdrawal.
        assertEquals("5.00|支付宝|审核中", rowText(h, 0, cols));
        assertEquals("10.00|支付宝|审核成功", rowText(h, 1, cols));

        server.stop();   // no reply at all: the history stays empty
        CarryRecordActy down = start(CarryRecordActy.class, plain(CarryRecordActy.class));
        // Waits for the failed request thread to end and its outcome to be handled; the list never
        // gets an adapter.
        replies();
        assertNull(((ListView) down.findViewById(R.id.carry_record_lv)).getAdapter());
    }

    @Test
    public void nobodyLoggedIn_noTotalAndOrderRefused() {
        // No user stored: the screen asks for nothing and the total stays 0.
        PointActy p = start(PointActy.class, plain(PointActy.class));
        assertEquals("0", text(p, R.id.total_point_tv));   // no user: nothing asked for

        // a guest (mid 0) sees the product but its order is refused: no address to fill in, 用户不存在
        ProductDetailActy d = product(3);
        View pop = openOrder(d);
        // A guest gets no address reply, so the receiver field stays empty.
        assertEquals("", text(pop, R.id.receiver_edtv));
        touch(pop.findViewById(R.id.increase_iv));
        assertTrue(pop.findViewById(R.id.jifen_rbtn).performClick());
        type(pop, R.id.virtual_phone_edtv, "13900000000");
        submit(pop);
        waitForToast("用户不存在");
        // The refused order adds nothing; the table still holds only the order it started with.
        assertEquals(1, server.table("orders").size());
    }

    @Test
    public void inputChecks_sendNothing() {
        login();
        PointActy p = start(PointActy.class, plain(PointActy.class));
        waitFor(() -> "2000".equals(text(p, R.id.total_point_tv)));
        // cancelling the confirm dialog exchanges nothing
        assertEquals("确定用10000积分兑换100元钱包余额吗？", exchange(p, R.id.hundred_iv, R.id.exchange_cancel_btn));
        assertEquals(2000, user1("score"));

        CarryCashActy c = start(CarryCashActy.class, plain(CarryCashActy.class));
        RadioGroup ways = c.findViewById(R.id.carry_way_rg);
        waitFor(() -> ways.getChildCount() == 3);
        // Empty phone: refused by a toast shown at once, and no code is issued.
        click(c, R.id.get_code_btn);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode(PHONE));
        // The amount is checked before the phone; neither refusal sends a request, so no
        // withdrawal row is added and money stays 1500.
        click(c, R.id.carry_submit_btn);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(c, R.id.carry_money_edtv, "5");
        click(c, R.id.carry_submit_btn);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.table("withdraws").size());
        assertEquals(1500, user1("money"));
    }
}
