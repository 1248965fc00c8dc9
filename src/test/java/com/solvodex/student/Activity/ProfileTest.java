/*
 * Tests the profile screens. InformationActivity shows the phone and the address list,
 * ModifyPhoneActivity and ModifyPhoneOkActivity carry out the two-step phone change, and
 * ModifyRessActivity edits an address. Each step checks how the screen reacts and then what the
 * test server holds in its users and addresses tables or its SMS codes. Local input checks are
 * read with getTextOfLatestToast right after the tap, while server answers are awaited with
 * waitForToast or waitFor. The phone change runs in order: the intent started by the first screen
 * sets up the second.
 */
package com.solvodex.student.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solvodex.student.AppTest;
import com.solvodex.student.Model.RessModel;
import com.solvodex.student.R;
import com.solvodex.student.WGApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /**
     * The cast throws ClassCastException if the id does not belong to an EditText.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void profileListsAddressesAndDeletesThem() {
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
        assertEquals("13800138000", ((TextView) info.findViewById(R.id.activity_information_phone)).getText().toString());
        waitFor("the addresses", () -> findText(info.getWindow().getDecorView(), "收件人：张家长") != null);
        click(info, R.id.activity_information_phone_row);
        assertEquals(ModifyPhoneActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        clickText(info, "编辑");
        Intent edit = shadowOf(info).getNextStartedActivity();
        // The first row's edit button passes that address as a serializable RessModel with id 1.
        assertEquals("1", ((RessModel) edit.getSerializableExtra("ress")).getId());
        // Both rows are tapped before either answer comes.
        RecyclerView list = ((SuperRecyclerView) info.findViewById(R.id.activity_information_recyclerview)).getRecyclerView();
        // findViewHolderForAdapterPosition returns null for a row with no bound holder, so both
        // rows must already be laid out for these taps.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewholder_ress_delete).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.viewholder_ress_delete).performClick();
        waitFor("both deletions", () -> server.table("addresses").isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void phoneNumberIsChangedAfterBothCodes() {
        ModifyPhoneActivity check = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        assertEquals("13800138000", ((TextView) check.findViewById(R.id.activity_phone_text)).getText().toString());
        click(check, R.id.activity_phone_code_btn);
        waitFor("the code for the old phone", () -> server.smsCode("13800138000") != null);
        // Same mismatch choice as in the reset test: 111111 if the real code is 000000, otherwise
        // 000000.
        type(check, R.id.activity_phone_edit, "000000".equals(server.smsCode("13800138000")) ? "111111" : "000000");
        click(check, R.id.activity_phone_next_btn);
        waitForToast("您的验证码错误");
        type(check, R.id.activity_phone_edit, server.smsCode("13800138000"));
        click(check, R.id.activity_phone_next_btn);
        // Only the correct code for the old phone moves on to the second screen.
        Intent next = waitForStart(check);
        assertEquals(ModifyPhoneOkActivity.class.getName(), next.getComponent().getClassName());

        ModifyPhoneOkActivity change = Robolectric.buildActivity(ModifyPhoneOkActivity.class, next).setup().get();
        type(change, R.id.activity_phone_ok_edit, "1357");
        click(change, R.id.activity_phone_ok_code_btn);
        // Four digits fail the phone check before any code is requested.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.activity_phone_ok_edit, "13900139000");
        pass(1000);
        click(change, R.id.activity_phone_ok_code_btn);
        waitFor("the code for the taken phone", () -> server.smsCode("13900139000") != null);
        type(change, R.id.activity_phone_ok_code_edit, "000000".equals(server.smsCode("13900139000")) ? "111111" : "000000");
        click(change, R.id.activity_phone_next_btn);
        waitForToast("您的验证码错误");
        // The first screen stays open while the change has not succeeded.
        assertFalse(check.isFinishing());
        type(change, R.id.activity_phone_ok_code_edit, server.smsCode("13900139000"));
        click(change, R.id.activity_phone_next_btn);
        waitForToast("该手机号已注册");
        // A phone that another account already uses is refused even after its code checks out, and
        // the stored user keeps the old phone.
        assertEquals("13800138000", WGApplication.userModel.get(0).getTel());
        assertFalse(change.isFinishing());

        type(change, R.id.activity_phone_ok_edit, "13512341234");
        pass(60000);
        click(change, R.id.activity_phone_ok_code_btn);
        waitFor("the code for the new phone", () -> server.smsCode("13512341234") != null);
        type(change, R.id.activity_phone_ok_code_edit, server.smsCode("13512341234"));
        click(change, R.id.activity_phone_next_btn);
        waitFor("the new phone", () -> "13512341234".equals(WGApplication.userModel.get(0).getTel()));
        // A successful change closes both screens.
        assertTrue(check.isFinishing());
        assertTrue(change.isFinishing());
        Map<String, String> user = server.table("users").get(0);
        assertEquals("13512341234", user.get("tel"));
        // The change leaves the password alone, so the new phone logs in with the old 123456.
        assertTrue(logsIn("13512341234", "123456"));
    }

    @Test
    public void addressIsCheckedThenSavedAsDefault() {
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
        View[] row = new View[1];
        // The one-slot array lets the lambda hand back the found view, since a lambda cannot
        // assign a local variable.
        waitFor("the second address", () -> (row[0] = findText(info.getWindow().getDecorView(), "收件人：张家长")) != null);
        // Climbs from the matched text up to the row view whose parent is the RecyclerView, so the
        // modify button is searched for within that row only. A view outside any RecyclerView
        // would climb to the window root and fail the cast.
        while (!(row[0].getParent() instanceof RecyclerView)) {
            row[0] = (View) row[0].getParent();
        }
        row[0].findViewById(R.id.viewholder_ress_modify).performClick();
        ModifyRessActivity edit = Robolectric.buildActivity(ModifyRessActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("张家长", ((EditText) edit.findViewById(R.id.activity_add_ress_name)).getText().toString());
        // An empty name, a short phone and an empty address are each refused at once, in turn.
        // Each correction lets the next check run.
        type(edit, R.id.activity_add_ress_name, "");
        click(edit, R.id.activity_add_ress_ok_but);
        assertEquals("收件人不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.activity_add_ress_name, "张妈妈");
        type(edit, R.id.activity_add_ress_phone, "1370013");
        click(edit, R.id.activity_add_ress_ok_but);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.activity_add_ress_phone, "13700137001");
        type(edit, R.id.activity_add_ress_ress, "");
        click(edit, R.id.activity_add_ress_ok_but);
        assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.activity_add_ress_ress, "上海市徐汇区漕溪北路8号");
        // Marks the address as the default before saving.
        click(edit, R.id.activity_add_ress_yes_rad);
        click(edit, R.id.activity_add_ress_ok_but);
        waitForToast("添加成功");
        assertTrue(edit.isFinishing());
        // The edited address is the second row of the server's addresses table.
        Map<String, String> saved = server.table("addresses").get(1);
        assertEquals("张妈妈", saved.get("consignee"));
        assertEquals("上海市徐汇区漕溪北路8号", saved.get("address"));
        assertEquals("1", saved.get("is_default"));
        // Saving one address as the default leaves the first row no longer marked as default.
        assertFalse("1".equals(server.table("addresses").get(0).get("is_default")));
    }
}
