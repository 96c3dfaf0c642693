/*
 * Shows a three-column grid of chosen images with a trailing add tile, and uploads every chosen
 * image before reporting where they were stored. Tapping the add tile opens ImageSelector with the
 * number of free slots. onActivityResult merges the picks into imageList, snapshots it into
 * uploadTempList and starts upload(). upload() sends one file at a time, each callback starting
 * the next, so imageList, uploadTempList and imageStorePathList share indices through the chain.
 * The callback must be set before an upload finishes or an image is deleted, because it is
 * lateinit.
 */
package com.calvivik.tradeunion.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.FragmentSelectPicBinding
import com.calvivik.tradeunion.dialog.LargePicShowDialog
import com.calvivik.mydy.tool.imageSelector.selecter.utils.ImageSelector
import com.calvivik.tradeunion.request.base.MVVMBaseFragment
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.util.ImageUploadUtil
import com.calvivik.tradeunion.viewmodel.MainViewModel

import java.io.File

class PicSelectFragment : MVVMBaseFragment<FragmentSelectPicBinding,MainViewModel>() {
    private var imageRecycler: RecyclerView? = null//上传图片列表
    private var mAdapter: ImageAdapter? = null//图片列表适配器
    private var picShowDialog: LargePicShowDialog? = null//显示较大图片的样式
    /**
     * Index of the image being uploaded, used in both uploadTempList and imageList.
     */
    private var uploadNum = 0 //上传次数
    private var ableChoose = true //是否可点击
    /**
     * Local file paths or http URLs; while ableUpload is true the addImage sentinel sits last.
     */
    private var imageList: MutableList<String> = ArrayList() //拍摄的图片
    /**
     * Snapshot of imageList taken when a selection returns; upload() walks it by uploadNum.
     */
    private var uploadTempList: MutableList<String> =ArrayList()
    /**
     * Paths returned by successful uploads, in list order, handed to the callback.
     */
    private var imageStorePathList: MutableList<String> = ArrayList()
    /**
     * Sentinel entry that the adapter draws as the add tile; it is found by string equality.
     */
    private var addImage = "add_image"//添加图片
    private var maxUploadNum = 1 //图片最大数量
    /**
     * False once the grid is full, which removes the add tile.
     */
    private var ableUpload = true

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Replaced by the "requestCode" argument in initData and matched in onActivityResult.
     */
    private var REQUEST_CODE_PIC = 17

    /**
     * First segment of the comma-joined target string passed to ImageUploadUtil.
     */
    private var uploadPathType=""

    companion object {
        private const val TAG = "PicSelectFragment"
       /**
        * Arguments stored here are read back in initData.
        */
       fun newInstance(maxUploadNum:Int,uploadPathType:String,requestCode:Int):PicSelectFragment{
           val fragment=PicSelectFragment()
           val bundle=Bundle()
           bundle.putInt("maxUploadNum",maxUploadNum)
           bundle.putString("uploadPathType",uploadPathType)
           bundle.putInt("requestCode",requestCode)
           fragment.arguments=bundle
           return fragment
       }

    }

    override fun initContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?):Int {
        return R.layout.fragment_select_pic
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): MainViewModel {
        //使用进行ViewModel的初始化
        val factory:AppViewModelFactory= AppViewModelFactory.getInstance(activity?.application)
        return ViewModelProviders.of(this, factory).get(MainViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        if(arguments!=null){
            maxUploadNum=requireArguments().getInt("maxUploadNum")
            // Fragments built by newInstance always carry this key; a bundle without it makes the
            // !! throw.
            uploadPathType=requireArguments().getString("uploadPathType")!!
            REQUEST_CODE_PIC=requireArguments().getInt("requestCode")
        }
        if (ableChoose) {
            // The grid starts with only the add tile.
            imageList.add(this.addImage)
        }
        imageRecycler=binding.picRecycler
        imageRecycler?.isNestedScrollingEnabled=false
        imageRecycler?.layoutManager=GridLayoutManager(context, 3)
        mAdapter=ImageAdapter(object : LastClickListener {
            override fun lastClick() {
                // One is subtracted for the sentinel: with maxUploadNum 9 and three photos plus
                // the tile (size 4), 9 - 3 = 6 more may be picked.
                val currentMaxNum = maxUploadNum - (imageList.size - 1)
                ImageSelector.builder()
                    .useCamera(true) // 设置是否使用拍照
                    .setSingle(false) // 设置是否单选
                    .setViewImage(true) //是否点击放大图片查看
                    .setMaxSelectCount(currentMaxNum) // 图片的最大选择数量
                    .start(activity,REQUEST_CODE_PIC)
            }
        })
        imageRecycler?.adapter=mAdapter
    }

    /**
     * 上传图片
     */
    private fun uploadImage() {
        // The dialog stays up until the upload chain reaches its end branch.
        showDialog("")
        uploadNum = 0
        imageStorePathList.clear()
        upload()
    }

    /**
     * Recursive chain: each result handler increments uploadNum and calls upload() again, so at
     * most one request is in flight.
     */
    fun upload() {
        if (uploadNum < uploadTempList.size) {
            try {
                val imagePath = uploadTempList[uploadNum]
                Log.e("图片imagePath", imagePath)
                val dateStr = CommonApi.dateFormatYMD()
                // Member id, "_", a millisecond timestamp, then the index; appending uploadNum
                // keeps names distinct within one millisecond.
                val fileName = CommonApi.getGhMemberId().toString() + "_" + CommonApi.dateFormatYMDHMSMill() + uploadNum + ".png"
                ImageUploadUtil.uploadImageByFile(imagePath, "$uploadPathType,$dateStr,$fileName",object:OnHttpCallBackListener<String>{
                    override fun onSucceed(result: String?) {
                        // Posting to the main looper puts list changes and the next upload on the
                        // UI thread, whatever thread calls back.
                        mainHandler.post {
                            if (!StringUtils.isTrimEmpty(result)) {
                                imageStorePathList.add(result!!)
                            } else {
                                // A blank entry marks a failed image for removal at the end; the
                                // index matches because uploadTempList was copied from imageList.
                                imageList[uploadNum] = ""
                            }
                            uploadNum++
                            upload()
                        }
                    }

                    override fun onFail(msg: String?) {
                        mainHandler.post {
                            imageList[uploadNum] = ""
                            uploadNum++
                            CommonApi.showToast("上传失败")
                            upload()
                        }
                    }

                })
            } catch (e: Exception) {
                e.printStackTrace()
                // A synchronous exception takes the same failure path, so the chain still advances
                // and finishes.
                mainHandler.post {
                    imageList[uploadNum] = ""
                    uploadNum++
                    CommonApi.showToast("上传失败")
                    upload()
                }
            }
        } else {
            // Only successful paths are reported; UninitializedPropertyAccessException is thrown
            // if no callback was set.
            callback.picUpload(imageStorePathList)
            //去掉为空的图片
            var i=0
            // i is not advanced after a removal, because the next element shifts into slot i.
            while (i<imageList.size){
                if(imageList[i].isEmpty()){
                    imageList.removeAt(i)
                }else{
                    i++
                }
            }
            // refresh() appends the add tile again only if there is room.
            mAdapter!!.refresh()
            dismissDialog()
        }
    }



    /**
     * imageStorePathList is not cleared here.
     */
    fun clearImageList() {
        imageList.clear()
        imageList.add(addImage)
        ableUpload = true // 又可以上传了
        mAdapter?.notifyDataSetChanged()
    }

    private lateinit var callback: PicUpLoadFinishCallBack

    fun setPicUpLoadFinishCallBack(callback: PicUpLoadFinishCallBack) {
        this.callback = callback
    }

    open interface PicUpLoadFinishCallBack {
        fun picUpload(fileNames: MutableList<String>)
    }

    /**
     * 选择图片
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PIC) {
            if (data != null) {
                // "select_result" holds the chosen paths.
                val result = data.getStringArrayListExtra("select_result")
                if (result != null && result.size > 0) {
                    // The sentinel is removed before merging, so it is not uploaded and can be
                    // appended last again by refresh().
                    imageList.remove(addImage)
                    imageList.addAll(result) // 把图片添加到已选择的图片
                    uploadTempList.clear()
                    // The whole list is copied, including images uploaded earlier, so every image
                    // is uploaded again and imageStorePathList is rebuilt from empty.
                    uploadTempList.addAll(imageList)
                    uploadImage()// 上传图片
                }
            }
        }
    }

    interface LastClickListener {
        fun lastClick()
    }

    /**
     * 图片列表
     */
    internal inner class ImageAdapter(
        var listener: LastClickListener
    ) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {
        private val mInflater: LayoutInflater = LayoutInflater.from(context)
        //避免频繁的查找
        internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var ivImage//图片
                : ImageView = itemView.findViewById(R.id.select_img)
            var deleteImage//删除按钮
                : ImageView = itemView.findViewById(R.id.delete_img)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = mInflater.inflate(R.layout.adapter_image_selecter, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val image = imageList[position]
            if (ableChoose) {
                if (ableUpload) {
                    // While uploading is allowed, the last position holds the sentinel and shows
                    // the add icon.
                    if (position == imageList.size - 1) {
                        holder.deleteImage.visibility = View.GONE
                        holder.ivImage.setImageResource(R.mipmap.png_add_image)
                        holder.ivImage.setOnClickListener { listener.lastClick() }
                    } else {
                        handleImage(holder, image, position)
                    }
                } else {
                    handleImage(holder, image, position)
                }
            } else {
                handleImage(holder, image, position)
            }
        }

        override fun getItemCount(): Int {
            return imageList.size
        }

        fun refresh() {
            // With maxUploadNum 3, two images get an add tile (size 3); three images set
            // ableUpload to false and get no tile.
            if (imageList.size < maxUploadNum) {
                imageList.add(addImage)
            }else{
                ableUpload = false
            }
            notifyDataSetChanged()
        }

        private fun handleImage(holder: ViewHolder, image: String, position: Int) {
            if (ableChoose) {
                holder.deleteImage.visibility = View.VISIBLE
            } else {
                holder.deleteImage.visibility = View.GONE
            }

            // Any path containing "http" is loaded as a URL; everything else is loaded as a local
            // File.
            if (image.contains("http")) {
                Glide.with(context!!).load(image).into(holder.ivImage)
            } else {
                Glide.with(context!!).load(File(image)).into(holder.ivImage)
            }
            holder.ivImage.setOnClickListener {
                val list: MutableList<String> = ArrayList()
                list.add(imageList[position])
                // The dialog receives a one-item list holding only the tapped image.
                picShowDialog = LargePicShowDialog(context!!, list)
                picShowDialog?.show()
            }
            holder.deleteImage.setOnClickListener {
                // position is captured at bind time; notifyDataSetChanged rebinds every holder so
                // later clicks see current positions.
                imageList.removeAt(position) // 从集合中删除图片
                // Removing the same index assumes the two lists line up, which holds after
                // upload() strips failed entries from imageList.
                imageStorePathList.removeAt(position)
                callback.picUpload(imageStorePathList)
                // A full grid had no add tile, so it is restored once a slot frees up.
                if (!ableUpload) {
                    imageList.add(addImage)
                }
                ableUpload = true // 可以重新上传了
                notifyDataSetChanged()
            }
        }
    }
}
