/*
 * Creates a collection, or edits one when the passed CollectionCreateBean has an id, by gathering
 * a cover, a title and a description. The cover goes through the album picker, then a zoom and
 * compress step, then an upload. The model's cover LiveData drives the preview, while the bean
 * keeps the uploaded cover id and URL. The action button checks the inputs and calls
 * OperationHelper to create or edit the collection. On success it returns a CollectionItemBean
 * under collection_item with RESULT_OK.
 */
package net.duohuo.magappx.collection;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.io.File;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.circle.OperationHelper;
import net.duohuo.magappx.collection.bean.CollectionCreateBean;
import net.duohuo.magappx.collection.bean.CollectionListBean;
import net.duohuo.magappx.collection.filter.LengthFilter;
import net.duohuo.magappx.collection.helper.FileOperationHelper;
import net.duohuo.magappx.collection.viewmodel.CollectionCreateViewModel;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.RichContent;

import org.json.JSONArray;

public class CollectionCreateActivity extends MagBaseActivity {

    /**
     * Intent key for the bean to edit; without it a blank bean is used and the screen works in
     * create mode.
     */
    public static final String EXTRA_COLLECTION_CREATE = "collection_create";
    /**
     * These limits feed the LengthFilters and the "n/500" counter.
     */
    private int maxTitleLength = 15;
    private int maxDesLength = 500;


    /**
     * Holds the collection being built. Its cover fields change only when an upload succeeds, and
     * the title and description are copied in only after validation passes.
     */
    CollectionCreateBean bean;
    @BindView(R.id.coverView)
    FrescoImageView coverV;
    @BindView(R.id.cover_middle_white)
    View coverMiddleWhiteV;
    @BindView(R.id.clear)
    View clearV;
    @BindView(R.id.title)
    EditText titleV;
    @BindView(R.id.des)
    EditText desV;
    @BindView(R.id.totalText)
    TextView totalTextV;
    @BindView(R.id.loading)
    View loading;

   /**
    * Scoped to this activity, so it is a separate instance from the one in the collection list
    * screen.
    */
   private CollectionCreateViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_create);
        IUtil.delayShowSoftInput(titleV);

        model = new ViewModelProvider(this,new ViewModelProvider.NewInstanceFactory()).get(CollectionCreateViewModel.class);
        bean = getIntent().getParcelableExtra(EXTRA_COLLECTION_CREATE);
        if(bean==null){
            bean = new CollectionCreateBean();
        }


        // A non-empty id means edit mode; this choice also sets the prefilled title and the action
        // text.
        setTitle(!TextUtils.isEmpty(bean.id)?"编辑合集":"创建合集");
        model.getCover().setValue(bean.collectionCover);
        model.setCoverId(bean.coverId);
        titleV.setText(!TextUtils.isEmpty(bean.id)?bean.collectionTitle:"");
        // In edit mode the cursor goes after the prefilled title; in create mode the title is
        // empty and the cursor sits at 0.
        titleV.setSelection(!TextUtils.isEmpty(bean.id)?titleV.getText().length():0);
        desV.setText(bean.collectionDes);

        titleV.setFilters(new InputFilter[]{new LengthFilter(maxTitleLength,getString(R.string.collection_limit_title_tip)) });
        desV.setFilters(new InputFilter[]{new LengthFilter(maxDesLength,getString(R.string.collection_limit_des_tip)) });

        // Values starting with "http" are loaded as remote images, and anything else as a local
        // file path. The white overlay drops to half alpha once a cover exists and goes back to
        // fully opaque when there is none.
        model.getCover().observe(this, s -> {
            if(!TextUtils.isEmpty(s)){
                if(s.startsWith("http")){
                    coverV.loadView(s,R.color.image_def);
                }else{
                    coverV.loadLocalImage(s,R.color.image_def);
                }
                coverMiddleWhiteV.setAlpha(0.5f);
            }else{
                coverMiddleWhiteV.setAlpha(1F);
            }
        });


        getNavigator().getNaviActionTextV().setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_light));
        getNavigator().setActionText(!TextUtils.isEmpty(bean.id)?"完成":"创建", view->{
            // Repeated fast taps are ignored, so one submit cannot send two requests.
            if(OnClickUtil.isFastDoubleClick()){
                return;
            }

            // The checks run in this order and the first failure shows its toast and stops. The
            // cover is checked by the model's value, and counts only once its upload has ended.
            if(TextUtils.isEmpty(model.getCover().getValue()) || loading.getVisibility() == View.VISIBLE){
                showToast(getString(R.string.collection_empty_cover_tip));
                return;
            }
            if(TextUtils.isEmpty(titleV.getText())){
                showToast(getString(R.string.collection_empty_title_tip));
                return;
            }
            // Text that fails StrUtil.isUnSpace is refused with the same toast, even when it is
            // not empty.
            if(!StrUtil.isUnSpace(titleV.getText())){
                showToast("不能为空");
                return;
            }
            if(TextUtils.isEmpty(desV.getText())){
                showToast(getString(R.string.collection_empty_des_tip));
                return;
            }
            if(!StrUtil.isUnSpace(desV.getText())){
                showToast("不能为空");
                return;
            }

            bean.collectionTitle = titleV.getText().toString();
            bean.collectionDes = desV.getText().toString();

            // The same id test as the title decides between editing and creating.
            if(!TextUtils.isEmpty(bean.id)){
                OperationHelper.editCollect(bean, new OperationHelper.OperationCallBack() {
                    @Override
                    public void success() {
                        showToast("合集编辑成功");
                        Intent intent = new Intent();
                        // The result item is built from the local bean, so the caller can show the
                        // new values without reloading.
                        CollectionListBean.CollectionItemBean itemBean = new CollectionListBean.CollectionItemBean();
                        itemBean.collect_title = bean.collectionTitle;
                        itemBean.has_open = bean.collectOpen;
                        itemBean.cover = bean.collectionCover;
                        itemBean.collect_easy =  bean.collectionDes;
                        intent.putExtra("collection_item",itemBean);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
            }else{
                OperationHelper.createCollect(bean, new OperationHelper.OperationCallBack() {
                    @Override
                    public void success() {
                        showToast("合集创建成功");
                        Intent intent = new Intent();
                        CollectionListBean.CollectionItemBean itemBean = new CollectionListBean.CollectionItemBean();
                        itemBean.collect_title = bean.collectionTitle;
                        itemBean.cover = bean.collectionCover;
                        itemBean.collect_easy =  bean.collectionDes;
                        itemBean.has_open = bean.collectOpen;
                        intent.putExtra("collection_item",itemBean);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
            }
        });
    }

    @OnTextChanged(R.id.des)
    public void onDesTextChanged(){
        // Shows the description length against the limit, for example 37 characters gives
        // "37/500".
        totalTextV.setText(desV.getText().length()+"/"+maxDesLength);
    }


    @OnTextChanged(R.id.title)
    public void onTitleTextChanged(){
        // The clear button shows only while the title has text.
        clearV.setVisibility(TextUtils.isEmpty(titleV.getText())?View.GONE:View.VISIBLE);
    }

    @OnClick(R.id.clear)
    public void onClickClear(){
        titleV.getText().clear();
    }

    @OnClick(R.id.coverView)
    public void onClickCoverView(){
        Intent intent = new Intent(getActivity(), PicPickAlbumActivity.class);
        // Asks the album for a single image.
        intent.putExtra("single",true);
        // request code for picking the cover image
        startActivityForResult(intent, 4098);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== RESULT_OK){
            if(requestCode==4098){
                // The picker returns a JSON array of paths; only the first is used. It is zoomed
                // into a cache file named by the current time in milliseconds, with a compress
                // value of "30", and the result comes back under code_image_zoom.
                String result = data.getStringExtra("result");
                try{
                    JSONArray array = new JSONArray(result);
                    File file = new File(FileUtil.getCacheDir(),System.currentTimeMillis()+".jpg");
                    UrlSchemeProxy.image_zoom(CollectionCreateActivity.this)
                            .file(array.getString(0))
                            .topath(file.getAbsolutePath())
                            .compress("30")
                            .goForResult(IntentUtils.code_image_zoom);
                }catch (Exception e){}

            }else if(requestCode==IntentUtils.code_image_zoom){
                try{
                    String imagePath = data.getStringExtra("to_path");
                    // The preview switches to the local path at once, while coverId and the cover
                    // change only when the upload succeeds.
                    model.getCover().setValue(imagePath);
                    loading.setVisibility(View.VISIBLE);
                    FileOperationHelper.uploadFile( getActivity(), imagePath,bean.uploadType, new RichContent.Pic.MediaUploadCallback() {
                        @Override
                        public void sucess(RichContent.Pic succssPic) {
                            loading.setVisibility(View.GONE);
                            // The preview keeps showing the local file, and the bean now holds the
                            // uploaded id and URL that the submit sends.
                            bean.coverId = succssPic.aid;
                            bean.collectionCover = succssPic.url;
                        }
                        @Override
                        public void failed(RichContent.Pic failedPic) {
                            // The preview goes back to the cover that coverId still stands for.
                            loading.setVisibility(View.GONE);
                            model.getCover().setValue(bean.collectionCover);
                            showToast("封面上传失败");
                        }
                    });
                }catch (Exception e){}
            }
        }
    }
}
