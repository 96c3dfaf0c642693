/*
 * Shows a union member card: the logo and card images, the member's group name and a QR code that
 * encodes member name, group and phone joined by "/". Member data comes from the
 * ghMemberInfoDetail held by the CommonSession singleton. A scan button starts a QR scan through
 * scanApi, but only once camera permission is held. Without permission it first shows an
 * explanation, then asks for CAMERA_REQUEST_CODE. onRequestPermissionsResult starts the scan when
 * permission is granted, or offers the app settings screen when it is refused. onActivityResult
 * takes the scanned text from the REQUEST_CODE_QRCODE result and shows it in a
 * GhCertificationDialog.
 */
package com.calvivik.tradeunion.activity.club.certification

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProviders
import com.calvivik.mydy.thirdpartylib.CodeUtils
import com.calvivik.mydy.thirdpartylib.qrscancode.api.QRCodeScanApi
import com.calvivik.mydy.thirdpartylib.qrscancode.api.impl.QRCodeScanApiImpl
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.databinding.LayoutClubCertificationActivityBinding
import com.calvivik.tradeunion.dialog.GhCertificationDialog
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.util.PermissionUtil
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.GlideUtils

//工会会员证
class ClubCertificationActivity : MVVMBaseActivity<LayoutClubCertificationActivityBinding, ApplicationViewModel>() {

    /**
     * Shared by the click handler and the permission callback, so both start the scan the same
     * way.
     */
    private val scanApi: QRCodeScanApi = QRCodeScanApiImpl()

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_club_certification_activity;
    }

    override fun initVariableId(): Int {
        return BR.viewModel;
    }

    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(this.application);
        return ViewModelProviders.of(this, factory).get(ApplicationViewModel::class.java);
    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this@ClubCertificationActivity, false)
    }

    override fun onInitWindow() {
        var url: Int = R.mipmap.png_gh_logo
        GlideUtils.loadImage(this@ClubCertificationActivity, url, binding!!.logoIv)

        var topUrl: Int = R.mipmap.png_gh_member_card_top
        GlideUtils.loadImage(this@ClubCertificationActivity, topUrl, binding!!.bgTopIv)

        var bottomUrl: Int = R.mipmap.png_gh_member_card_bottom
        GlideUtils.loadImage(this@ClubCertificationActivity, bottomUrl, binding!!.bgBottomIv)


        binding!!.titleLayoutId.titleTvId.setText("会员证")
        binding!!.titleLayoutId.ivReturn.setOnClickListener {
            finish()
        }

        //获取用户小组
        binding!!.groupNameTv.setText(CommonSession.getInstance().ghMemberInfoDetail?.ghGroupName)
        // 加载二维码，并加Logo
        var bitmap = (resources.getDrawable(R.mipmap.png_logo) as BitmapDrawable).bitmap
        // The dimension is converted to pixels for the current screen density and passed to the QR
        // generator along with the logo bitmap.
        var size = resources.getDimensionPixelSize(R.dimen.W440)
        // Kotlin turns a null operand into the text "null" here, so with no member detail the
        // payload is "null/null/null".
        var qrcodeUrl = CommonSession.getInstance().ghMemberInfoDetail?.ghMemberName + "/" + CommonSession.getInstance().ghMemberInfoDetail?.ghGroupName + "/" + CommonSession.getInstance().ghMemberInfoDetail?.ghPhone
        binding!!.clubCodeIv.setImageBitmap(CodeUtils.createQRCodeWithLogoWithoutWhite(qrcodeUrl, size, bitmap))
        binding!!.scanIv.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val cameraPermission = scanApi.checkCameraPermission(this@ClubCertificationActivity)
                // With permission already held, the scan starts at once and no request is made.
                if (cameraPermission) {
                    // 具备权限
                    scanApi.startScanQRCode(this@ClubCertificationActivity, REQUEST_CODE_QRCODE)
                } else {
                    // The system permission request is made only inside this dialog's callback, so
                    // the prompt appears after the user accepts the explanation.
                    PermissionUtil.showMessageDialog(this@ClubCertificationActivity,
                            "扫描二维码需要相机权限，请问是否允许申请该权限？") {
                        ActivityCompat.requestPermissions(this@ClubCertificationActivity,
                                arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
                    }
                }
            }
        })
    }

    /**
     * Both callbacks match on these values, so the scan launch and the permission request must use
     * exactly these codes.
     */
    val REQUEST_CODE_QRCODE = 10060
    val CAMERA_REQUEST_CODE = 1000
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            CAMERA_REQUEST_CODE -> {
                // grantResults can be empty when the request is interrupted. Only index 0 is
                // checked because only CAMERA is requested.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 授权通过
                    scanApi.startScanQRCode(this@ClubCertificationActivity, REQUEST_CODE_QRCODE)
                } else {
                    // 授权失败 -> 提示Dialog
                    showCameraPermissionExceptionDialog()
                }
            }
        }
    }

    private fun showCameraPermissionExceptionDialog() {
        // Not cancelable, so the user must pick a button. Only the positive button leads to the
        // settings screen.
        AlertDialog.Builder(this@ClubCertificationActivity)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("需要访问相机权限，请到“设置”>“应用”>“权限”中配置权限。")
                .setNegativeButton("取消") { dialog, which -> dialog!!.cancel() }
                .setPositiveButton("确定") { dialog, which ->
                    dialog!!.cancel()
                    // The package: URI tells the settings screen which app's details to open.
                    val packageURI = Uri.parse("package:$packageName")
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                    startActivity(intent)
                }.show()
    }

    //回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other code, or a cancelled scan, are ignored.
        if (REQUEST_CODE_QRCODE == requestCode && RESULT_OK == resultCode) {
            try {
                val context = this@ClubCertificationActivity as Context
                // A null data makes !! throw; the catch below only prints the trace, so no dialog
                // appears.
                val url = data!!.getStringExtra("SCAN_RESULT")
                // The raw scanned string is handed to the dialog unchanged.
                var ghCertificationDialog = GhCertificationDialog(context, url)
                ghCertificationDialog.show()
            } catch (ue: Exception) {
                ue.printStackTrace()
            }
        }
    }


}
