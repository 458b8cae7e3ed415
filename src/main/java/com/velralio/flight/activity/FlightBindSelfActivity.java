/*
 * Runs the screen where a logged-in member links one of their saved passengers as themselves.
 * Startup either sends the user to login or requests user info. That response fills the header and
 * the configured texts and icons, then fetches the customer list. The list response picks the
 * customer marked as own, if any, and switches the widgets between the linked and unlinked
 * layouts. The button either opens a picker dialog, whose confirmation sends the bind request, or,
 * when the list is empty, starts an add-customer screen. selectBindCustomer is shared state: it is
 * set before a bind request or on a returned customer, and read when showing the linked state.
 */
package com.velralio.flight.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.request.BaseFlightRequest;
import com.velralio.flight.base.widget.RoundedImageView;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.FlightAssociationMyselfItemListDialog;
import com.velralio.flight.entity.BindSelf;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.request.GetCustomerListReq;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class FlightBindSelfActivity extends BaseVolleyActivity implements View.OnClickListener{
    /**
     * Request code for the add-customer screen; it must differ from 0, which onActivityResult
     * reserves for the login screen.
     */
    private static int ADD_BINDSELF_CUSTOMER = 1;
    public static int BIND_ERROR = 2;
    /**
     * Extra key under which the add-customer screen returns the newly linked Customer as a
     * Serializable.
     */
    public static String BIND_CUSTOMER_DATA = "CUSTOMER_DATA";

    @Bind(R.id.user_name) TextView tv_userName;
    @Bind(R.id.bind_self_state) TextView bindSelfState;
    @Bind(R.id.user_true_name) TextView userBindSelfName;
    @Bind(R.id.id_number) TextView  userIdNumber;
    @Bind(R.id.bind_self_first_title) TextView bindSelfFirstTitle;
    @Bind(R.id.bind_self_first_subtitle) TextView bindSelfFirstDesc;
    @Bind(R.id.bind_self_first_layout) LinearLayout bindSelfFirstLayout;
    @Bind(R.id.bindself_introduction_title) TextView bindMySelfIntroTitle;
    @Bind(R.id.bindself_introduction) TextView bindMySelfIntro;
  
    @Bind(R.id.show_bindself_dialog_btn) TextView showBindSelfDialogBtn;
    @Bind(R.id.bind_self_first_desc_group) LinearLayout bindSelfFirstDescGroup;
    @Bind(R.id.user_image) RoundedImageView userImageView;
    @Bind(R.id.bind_self_other_desc_linearlayout) LinearLayout bindSelfOtherDescLinearLayout;

    @Bind(R.id.view_head)View view_head;

    /**
     * Filled from the server list after parsing and filtering, or created on the spot when the
     * add-customer screen returns a customer and no list exists yet.
     */
    private List<Customer>  mCustomers;
    private Customer selectBindCustomer;
    /**
     * Both relation strings come from the customer-list response and are passed only to the picker
     * dialog's builder.
     */
    private String relationText;
    private String relationTitle;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHeader("关联本人");
        // Reads view_head, so initContentView must already have bound the views by this point, or
        // this line meets a null field.
        view_head.setBackgroundColor(getResources().getColor(R.color.transparent));
        EventReportTools.sendPageOpenEvent("LinkHomePage");
    }
    @Override
    protected void initContentView(){
        // The layout must be set before ButterKnife.bind, because binding searches the inflated
        // layout and fails on any missing id.
        setContentView(R.layout.flight_bind_self_activity);
        ButterKnife.bind(this);
  
        showBindSelfDialogBtn.setOnClickListener(this);
        // A logged-out user goes to login first; the user-info request then waits for a successful
        // result in onActivityResult.
        if(!User.getInstance().isLogin()){
            gotoLogin();
        }else{
            requestUserInfo();
        }
    }

   

        private void loadUserInfoToView(){
        // if the common config has bind-self data, show its texts and icons
        BindSelf bindSelf = CommonConfigManager.getInstance(this).getCommonConfig().bindSelf;
        if(bindSelf != null){
            bindSelfFirstLayout.setVisibility(View.VISIBLE);
            bindSelfOtherDescLinearLayout.setVisibility(View.VISIBLE);


            // An empty title only hides its view; nothing here makes it visible again, and the
            // text is still set.
            if(TextUtils.isEmpty(bindSelf.title)){
                bindSelfFirstTitle.setVisibility(View.GONE);
            }
            bindSelfFirstTitle.setText(bindSelf.title);
            bindSelfFirstDesc.setText(bindSelf.subTitle);
            bindMySelfIntroTitle.setText(bindSelf.otherTitle);
            bindMySelfIntro.setText(bindSelf.otherDesc);
            // Each child of the group is expected to be a LinearLayout holding an ImageView at
            // index 0 and a TextView at index 1. With three children and two configured icons, the
            // first two get a description and a loaded image, and the third keeps what the layout
            // gave it.
            for(int i=0; i<bindSelfFirstDescGroup.getChildCount(); ++i){
                final ImageView imageView = (ImageView) ((LinearLayout)bindSelfFirstDescGroup.getChildAt(i)).getChildAt(0);
                TextView textView = (TextView) ((LinearLayout)bindSelfFirstDescGroup.getChildAt(i)).getChildAt(1);
                if(i<bindSelf.bindSelfIcons.size()){
                    textView.setText(bindSelf.bindSelfIcons.get(i).desc);
                    ImageLoader.getInstance().loadImage(bindSelf.bindSelfIcons.get(i).url, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            imageView.setImageBitmap(loadedImage);
                        }
                    });
                }
            }
        }

        User user = User.getInstance();
        // With no nickname, the name shows the last four characters of the card number, e.g.
        // "1234567890" gives "7890". A number shorter than four characters is shown whole, since
        // endIndex shrinks to its length.
        if(TextUtils.isEmpty(user.getNickName())){
            String cardNo = String.valueOf(User.getInstance().getCardNo());
            int endIndex = 4;
            if(cardNo.length()<4){
                endIndex = cardNo.length();
            }
            tv_userName.setText(String.format("云途会员%s", cardNo.substring(cardNo.length()-endIndex)));
        }else{
            tv_userName.setText(user.getNickName());
        }

        String url = User.getInstance().getPortraitUrl();
        if(!TextUtils.isEmpty(url)){
            ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The image arrives asynchronously, so the bitmap is applied only while the
                    // activity is not finishing.
                    if(!isFinishing())
                    userImageView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    userImageView.setImageResource(R.drawable.bind_self_dafault_user_image);
                }
            });
        }else{
            userImageView.setImageResource(R.drawable.bind_self_dafault_user_image);
        }
    


    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        // A null response or a body that is not a JSON object only dismisses dialogs. Widgets keep
        // whatever state they had.
        if(response==null){
            dismissAllDialog();
            return;
        }
        JSONObject responseObj;
        try {
            responseObj =(JSONObject) JSONObject.parse(((StringResponse)response).getContent());
        }catch (JSONException e){
            dismissAllDialog();
            return;
        }

        // Dispatches on the API the request was sent for.
        switch ((MyElongAPI)request.getRequestOption().getHusky()){
            case customers:
                formatCustomersData(responseObj);
                break;
            case BIND_SELF:
               checkBindResult(responseObj.getBooleanValue("IsError"));
                break;
            case GetWXUserInfo:
                // User info is updated only on a non-error reply, but the view is filled and the
                // customer list is requested either way. This makes the list request follow every
                // user-info reply.
                if(!responseObj.getBooleanValue("IsError")){
                    User.getInstance().updateUserInfo(responseObj);
                }
                loadUserInfoToView();
                requestCustomersInfo();
                break;
        }

    }

    private void formatCustomersData(JSONObject responseObj){
        List<Customer> customers = null;
        try{
            // A parse failure returns before renderWidge, so the button and link state stay as the
            // layout left them.
            customers = JSON.parseArray(responseObj.getString("Customers"), Customer.class);
            relationText = responseObj.getString("relationText");
            relationTitle = responseObj.getString("relationTitle");
        }catch (JSONException e){
            e.printStackTrace();
            return;
        }
        // The parsed list goes first through analysisCustomersData, then through filterCustomer.
        // The result replaces any earlier list, including customers appended from the add screen.
        mCustomers = PassengerManager.getInstance(this).analysisCustomersData(customers, null);
        mCustomers = PassengerManager.getInstance(this).filterCustomer(mCustomers);

        renderWidge();

    }

    /**
     * Resets to the unlinked state first, so a fresh list without an own customer clears a
     * previous link. The first non-null customer whose isOwn is true becomes the selection and
     * switches to the linked state; later matches are ignored.
     */
    private void renderWidge(){
        showBindSelfDialogBtn.setVisibility(View.VISIBLE);
        setWidgeIsUnbindState();
        if(mCustomers!=null && !mCustomers.isEmpty()){
            for(Customer customer:mCustomers){
                if(customer!=null){
                    if(customer.isOwn()){
                        selectBindCustomer = customer;
                        setWidgeIsBindState();
                        break;
                    }
                }
            }
        }
    }



    /**
     * On success, the customer stored by RequestAssociationMyself before sending is the one shown
     * as linked. On failure, the selection is dropped and every customer is unchecked, so the next
     * dialog opens with nothing chosen.
     */
    private void checkBindResult(boolean isError){
        if(isError){
            selectBindCustomer = null;
            ToastUtils.showToast(this, "关联失败");

            for(Customer customer: mCustomers){
                if(customer!=null){
                    customer.setChecked(false);
                    selectBindCustomer = null;
                }
            }
        }else{
            ToastUtils.showToast(this, "关联成功");
            setWidgeIsBindState();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_bindself_dialog_btn:
                // With no customers there is nothing to pick, so the user goes straight to adding
                // one.
                if(mCustomers == null || mCustomers.isEmpty()){
                    gotoAddBindSelfActivity();
                }else{
                    showAssociateMyselfDialog();
                }
                break;
            default:
              super.onClick(v);
        }
    }
    
  
    private void gotoLogin(){
        if (!User.getInstance().isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("comefrom", 0);
            startActivityForResult(intent, 0);
        }
    }

    private void gotoAddBindSelfActivity(){
        Intent intent = new Intent(this, FlightBindSelfAddCustomerActivity.class);
        startActivityForResult(intent, ADD_BINDSELF_CUSTOMER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 0 is the login screen started by gotoLogin()
        if(requestCode == 0){
            if(resultCode == RESULT_OK && User.getInstance().isLogin()){
                requestUserInfo();
            }else{
                back();
            }
            return;
        }else if(requestCode == ADD_BINDSELF_CUSTOMER){
            // A returned customer is appended and shown as linked without refetching the list. A
            // BIND_ERROR result instead reloads the list from the server.
            if(resultCode == RESULT_OK && data.getSerializableExtra(BIND_CUSTOMER_DATA)!=null){
                Customer c = (Customer)data.getSerializableExtra(BIND_CUSTOMER_DATA);
                if(c!=null){
                    if(mCustomers==null){
                        mCustomers = new ArrayList<>();
                    }
                    mCustomers.add(c);
                    selectBindCustomer = c;
                    setWidgeIsBindState();
                }
            }else if(resultCode == BIND_ERROR){
                requestCustomersInfo();
            }
            return;
        }
    }


    /**
     * Always hides the link button. The name and ID lines are filled only when a customer is
     * selected, both passed through the Utils masking helpers before display.
     */
    private void setWidgeIsBindState(){
        showBindSelfDialogBtn.setVisibility(View.GONE);
        if(selectBindCustomer!=null){
            bindSelfState.setText("已关联");
            userBindSelfName.setVisibility(View.VISIBLE);
            userIdNumber.setVisibility(View.VISIBLE);
            userBindSelfName.setText(String.format("姓名：%s", Utils.encryCertificateName(selectBindCustomer.getName())));
            userIdNumber.setText(String.format("身份证号：%s", Utils.encryptCertificateNumber(selectBindCustomer.getIdNumber())));
      
        }
    }

    private void setWidgeIsUnbindState(){
        showBindSelfDialogBtn.setVisibility(View.VISIBLE);
        bindSelfState.setText("暂未关联");
        // INVISIBLE rather than GONE keeps the space of both lines, so the layout does not shift
        // when they are filled in later.
        userBindSelfName.setVisibility(View.INVISIBLE);
        userIdNumber.setVisibility(View.INVISIBLE);
    }

    private void showAssociateMyselfDialog(){
        final FlightAssociationMyselfItemListDialog dialog = new FlightAssociationMyselfItemListDialog.FlightAssociationMyselfDialogBuilder(this, "LinkHomePage")
                .setRelationTitle(relationTitle).setRelationText(relationText).create();
        dialog.setData(mCustomers);
        // Unchecks every customer on any dismissal, whether confirmed or cancelled, so checked
        // marks do not carry into the next opening.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                for(Customer customer: mCustomers){
                    if(customer!=null){
                        customer.setChecked(false);
                    }
                }
            }
        });

        dialog.setConfirmDialogListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These ids belong to the dialog's confirmation step. Cancel closes only that step
                // and leaves the picker open.
                switch (view.getId()) {
                    case R.id.cancel_button:
                        dialog.dismissConfirmDialog();
                        EventReportTools.sendPageSpotEvent("LinkHomePage", "LinkHomeConfirmNo");
                        break;

                    case R.id.confirm_button:
                        dialog.dismissConfirmDialog();
                        EventReportTools.sendPageSpotEvent("LinkHomePage", "LinkHomeConfirmYes");
                        // The bind request is sent only while the picker is still showing. The
                        // customer is read from it before it is dismissed.
                        if(dialog.isShowing()){
                            RequestAssociationMyself(dialog.getSelectCustomer());
                            dialog.dismiss();
                        }
                        break;
                }
            }
        });
        EventReportTools.sendPageSpotEvent("LinkHomePage", "LinkHomeButton");
        dialog.show();
    }




    private void requestUserInfo(){
        requestHttp(new BaseFlightRequest(), MyElongAPI.GetWXUserInfo, StringResponse.class, true, false);
    }

    private void requestCustomersInfo(){
        GetCustomerListReq req = new GetCustomerListReq();
        req.CustomerType = 1;
        req.CardNo = User.getInstance().getCardNo();
        // Asks for the first page of up to 100 customers; only that page is loaded.
        req.PageSize =100;
        req.PageIndex =0;
        requestHttp(req, MyElongAPI.customers, StringResponse.class, true, true);
    }

    private void RequestAssociationMyself(Customer customer){
        // A null selection sends nothing and leaves selectBindCustomer unchanged. Otherwise the
        // selection is stored before the request, so checkBindResult can show it on success or
        // clear it on error.
        if(customer!=null){
            selectBindCustomer = customer;
            requestHttp(PassengerManager.getInstance(this).buildBindSelfReq(selectBindCustomer), MyElongAPI.BIND_SELF, StringResponse.class, true);
        }
    }


}
