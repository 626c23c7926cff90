/*
 * Shows a two-column grid of the png, jpg and jpeg files that MediaStore lists under the app's
 * folder, and lets the user open, multi-select and delete them. requestPermission builds the list:
 * it cancels any running scan, queries MediaStore on the IO dispatcher, drops rows whose file is
 * gone, tags each item with a filter id and name from the ResultViewModel records, and submits the
 * result on the main thread. A scan starts on resume, on each view-model emission and on each
 * ACTION_RELOAD_DATA broadcast. On API 30 and above, deletion is passed to
 * UtilsJava.deleteFileAndroid11 with HomeActivity.launcher; below that, files are deleted directly
 * and the grid is rebuilt here. The host drives selection through the public select, cancel,
 * update and close methods, which all act on galleryAdapter.
 */
package com.example.hueabc.ui.component.gallery

import Jni.VideoUitls
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.MyFile
import com.example.hueabc.data.dto.model.VideoLocal
import com.example.hueabc.databinding.FragmentGalleryBinding
import com.example.hueabc.ui.base.BaseFragment
import com.example.hueabc.ui.component.camera.CameraActivity
import com.example.hueabc.ui.component.galleryDetail.GalleryDetailActivity
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.component.result.ResultViewModel
import com.example.hueabc.ui.dialog.DialogDeleteVideo
import com.example.hueabc.utils.FileUtilsEditor
import com.example.hueabc.utils.GridSpacingItemDecoration
import com.example.hueabc.utils.UtilsJava
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.registerReceiverNotExported
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryFragment : BaseFragment<FragmentGalleryBinding>() {
    /**
     * Created in initView and null before it, so every public method reaches it through ?. and
     * does nothing if the view was never set up.
     */
    var galleryAdapter: GalleryAdapter? = null
    /**
     * Cached per object, not shared: the instance() methods create a second fragment on first call
     * and return that same one afterwards.
     */
    private var instance: GalleryFragment? = null
    var listener: OnClickListener? = null
    /**
     * Written from the IO coroutine in requestPermission and from onUpdateList, so it holds
     * whichever list was set last.
     */
    var listVideo: List<MyFile>? = null
    /**
     * Records from ResultViewModel, looked up by path during a scan; while this is null every file
     * gets the default filter id 1 and name "Level".
     */
    private var listVideoLocal: List<VideoLocal>? = null
    /**
     * Scoped to this fragment by viewModels(), so its LiveData is not shared with the activity.
     */
    private val resultViewModel : ResultViewModel by viewModels()

    /**
     * Another screen can force a rescan by broadcasting ACTION_RELOAD_DATA; the receiver is
     * registered in initView and unregistered in onDestroyView.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            requestPermission()
        }
    }
    companion object {
        const val ACTION_RELOAD_DATA = "action_reload_data"
    }

    /**
     * The scan currently running, kept so the next requestPermission call can cancel it.
     */
    private var job : Job?= null
    override fun getDataBinding(): FragmentGalleryBinding {
        return FragmentGalleryBinding.inflate(layoutInflater)
    }

    /**
     * notifyDataSetChanged is needed because multiSelect lives on the adapter, not on the items,
     * so a diff would not rebind the rows.
     */
    fun onSelect(){
        galleryAdapter?.multiSelect = true
        galleryAdapter?.notifyDataSetChanged()
    }
    /**
     * On confirm, every item is marked selected and the selected list is deleted. An empty grid
     * returns with no change. The outer catch swallows failures in building the dialog, such as
     * requireContext throwing when the fragment is detached.
     */
    fun onDeleteAll(){
       try {
           DialogDeleteVideo(requireContext(),  object : DialogDeleteVideo.OnClickListener{
               override fun clickDelete() {
                   galleryAdapter?.let { adapter ->
                       adapter.currentList?.forEach {
                           it.selected = true
                       }
                   }

                   val list = galleryAdapter?.getSelectedList()?: ArrayList()
                   if (list.isEmpty()) {
                       return
                   }

                   // On API 30 and above the call returns right after handing off, so the grid is
                   // not cleared here.
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                       UtilsJava.deleteFileAndroid11(
                           activity as AppCompatActivity?,
                           list,
                           HomeActivity.launcher
                       )
                       return
                   }

                   try {
                       // A null path throws here. The catch below then stops the loop partway,
                       // leaves the adapter untouched and skips the broadcast.
                       val listFile = list.map { File(it.data!!) }
                       for (file in listFile) {
                           file.delete()
                       }

                       galleryAdapter?.submitList(arrayListOf())
                       binding.llEmpty.toVisible()
                       context?.sendBroadcast(Intent("ACTION_DELETE_ALL"))

                   } catch (e: Exception) {
                       e.printStackTrace()
                   }
               }

               override fun clickCancel() {
               }

           }).apply {
               setOnDismissListener {
               }
           }.show()
       } catch (_: Exception){}
    }
    fun instance(): GalleryFragment {
        if (instance == null) {
            instance = GalleryFragment()
        }
        return instance!!
    }

    /**
     * The listener is set again on every call, so the latest caller's listener replaces the
     * earlier one on the cached fragment.
     */
    fun instance(listener: OnClickListener): GalleryFragment {
        if (instance == null) {
            instance = GalleryFragment()
        }
        instance!!.setOnListener(listener)
        return instance!!
    }
    private fun setOnListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun initView() {
        super.initView()
        // Uses the same key that goToCameraScreen later passes to showInter.
        loadInter("ID_Inter_Camera")
        galleryAdapter = GalleryAdapter()
        val gridLayoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        // 14 dp converted to pixels for the current screen, e.g. 42 px at density 3.0; toInt
        // truncates any fraction.
        val spacing14 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 14f, requireContext().resources.displayMetrics
        ).toInt()
        val itemDecoration = GridSpacingItemDecoration(2,
            spacing14, false)
        binding.rvGallery.addItemDecoration(itemDecoration)
        binding.rvGallery.adapter = galleryAdapter
        binding.rvGallery.layoutManager = gridLayoutManager
        context?.registerReceiverNotExported(
            receiver, IntentFilter(
                ACTION_RELOAD_DATA
            )
        )
    }

    override fun onDestroyView() {
        context?.unregisterReceiver(receiver)
        super.onDestroyView()
    }

    override fun addObservers() {
        super.addObservers()
        // Each emission stores the new records and rescans, so filter names follow the latest
        // records.
        resultViewModel.videoLocalLiveData.observe(viewLifecycleOwner) {
            listVideoLocal = it
            requestPermission()
        }
    }
    override fun onResume() {
        super.onResume()
        // The scan started on the next line uses whatever listVideoLocal holds now. When
        // refreshData later emits, the observer starts a new scan, and the cancel in
        // requestPermission keeps only that one.
        resultViewModel.refreshData()
        requestPermission()
        setLanguageContent()
    }

    private fun setLanguageContent() {
        binding.tvCreate.text = requireContext().resources.getString(R.string.let_s_play)
        binding.tvYourGalleryEmpty.text = requireContext().resources.getString(R.string.your_gallery_empty)
        binding.tvNothingHereYet.text = requireContext().resources.getString(R.string.nothing_here_yet)
    }


    override fun addEvent() {
        super.addEvent()
        binding.cvCreate.viewPerformClick {
          goToCameraScreen()
        }
        // Depends on initView having created galleryAdapter already; otherwise the ?. call sets no
        // listener.
        galleryAdapter?.setOnClickListener(object : GalleryAdapter.IOnClickListener{
            override fun onClickOpenScreen(myVideo: MyFile) {
                logFirebaseEvent("Gallery_click_video")
                val intent = Intent(requireContext(), GalleryDetailActivity::class.java)
                // putExtra with a MyFile compiles only if MyFile is Serializable or Parcelable.
                intent.putExtra("CURRENT_GALLERY_VIDEO", myVideo)
                startActivity(intent)
            }

            override fun onClick(myVideo: MyFile) {

            }

            override fun onClickShare(myVideo: MyFile) {

            }

        })
    }
    private fun goToCameraScreen(){
        showInter("ID_Inter_Camera") {
            val intent = Intent(requireContext(), CameraActivity::class.java)
            startActivity(intent)
        }
    }

    private fun requestPermission() {
        // Each call cancels the previous scan before starting a new one, so only the latest scan
        // sets the list.
        job?.cancel()
        job =  lifecycleScope.launch(Dispatchers.IO) {
            // Any exception during the query, including requireContext failing after detach, gives
            // an empty list and so shows the empty state.
            val list = try {
                 getFiles(FileUtilsEditor(requireContext()).getPathFolder(), arrayListOf("png", "jpg", "jpeg"))
            }catch (ex : Exception){
                mutableListOf()
            }
            val listVideoMyFile = mutableListOf<MyFile>()
            list.forEach {
                // MediaStore rows can outlive their files, so only items with a non-null path that
                // still exists on disk are kept.
                if (it.data?.let { path -> File(path).exists() } == true)
                    listVideoMyFile.add(it)
            }
            val filePaths = listVideoLocal?.map { it.path }


            // A matching path takes the last matching record. With records (a.jpg, 3, "X") and
            // (a.jpg, 5, "Y"), a.jpg gets 5 and "Y". A null field falls back to 1 or "Level". Each
            // item scans the records twice, once for contains and once for findLast.
            for (i in listVideoMyFile.indices) {
                if ((filePaths?.contains(listVideoMyFile[i].data))?:false) {
                    val fil = listVideoLocal?.findLast {
                        it.path == listVideoMyFile[i].data
                    }
                    listVideoMyFile[i].filterId = fil?.filterId ?: 1
                    listVideoMyFile[i].filterName = fil?.filterName ?: "Level"
                } else {
                    listVideoMyFile[i].filterId = 1
                    listVideoMyFile[i].filterName = "Level"
                }
            }

            listVideo = listVideoMyFile
            // Adapter and view calls must run on the main thread. withContext also checks for
            // cancellation on entry, so a scan cancelled by a newer call does not submit its list.
            withContext(Dispatchers.Main){
                galleryAdapter?.submitList(listVideo)
                if (listVideoMyFile.isEmpty()) {
                    binding.llEmpty.toVisible()
                } else {
                    binding.llEmpty.toGone()
                }
            }
        }
    }

    /**
     * The selection ORs one LIKE clause per type. For directoryPath "/a/b" and types png, jpg it
     * reads "_data LIKE '/a/b/%.png' OR _data LIKE '/a/b/%.jpg'".
     */
    private fun getFiles(
        directoryPath: String = "",
        types: List<String>
    ): MutableList<MyFile> {
        val list: MutableList<MyFile> = ArrayList()
        val collection: Uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DATA
        )

        // Matches files directly under directoryPath having one of the given extensions
        var selection = ""
        types.forEachIndexed { index: Int, s: String ->
            selection = if (index == 0) {
                "${MediaStore.Video.Media.DATA} LIKE '${directoryPath}/%.${s}'"
            } else {
                "${selection} OR ${MediaStore.Video.Media.DATA} LIKE '${directoryPath}/%.${s}'"
            }
        }
        // Newest first by DATE_ADDED. A null context or cursor yields an empty list.
        val cursor =
            context?.contentResolver?.query(
                collection,
                projection,
                selection,
                null,
                "${MediaStore.Video.Media.DATE_ADDED} DESC"
            )
        cursor?.use {
            val idColumn = it.getColumnIndex(MediaStore.Video.Media._ID)
            val titleColumn = it.getColumnIndex(MediaStore.Video.Media.TITLE)
            val nameColumn = it.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
            val mimeTypeColumn = it.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
            val sizeColumn = it.getColumnIndex(MediaStore.Video.Media.SIZE)
            val dateAddedColumn = it.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)
            val dateModifiedColumn = it.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
            val dataColumn = it.getColumnIndex(MediaStore.Video.Media.DATA)

            while (it.moveToNext()) {
                val id = it.getLong(idColumn)
                val title = it.getString(titleColumn)
                val name = it.getString(nameColumn)
                val mimeType = it.getString(mimeTypeColumn)
                val size = it.getLong(sizeColumn)
                // MediaStore stores these times in seconds; multiplying by 1000 gives
                // milliseconds, e.g. 1000 becomes 1,000,000.
                val dateAdded = it.getLong(dateAddedColumn) * 1000
                val dateModified = it.getLong(dateModifiedColumn) * 1000
                val path = it.getString(dataColumn)


                val myFile = MyFile(id, title, name, mimeType, size, dateAdded, dateModified, path)
                if (myFile.mimeType == "video/mp4") {
                    // The value from VideoUitls.getDuration is divided by 1000 with integer
                    // division, e.g. 65,400 becomes 65.
                    val duration = VideoUitls.getDuration(myFile.data)
                    myFile.duration = duration / 1000L
                }
                list.add(myFile)
            }
            it.close()
        }
        return list
    }


    /**
     * The listVideo property already generates a JVM getter named getListVideo with the same
     * signature, so this function needs another JVM name to avoid a clash.
     */
    @JvmName("getCurrentListVideo") fun getListVideo(): List<MyFile>{
        return galleryAdapter?.currentList?: arrayListOf()
    }
    fun getSelectedVideo(): List<MyFile>?{
       return galleryAdapter?.getSelectedList()
    }
    /**
     * Clears flags in place but leaves multiSelect on. ListAdapter ignores submitList with the
     * same list instance, so notifyDataSetChanged is what redraws the rows.
     */
    fun onCancelDelete(){
        val list = galleryAdapter?.currentList
        list?.forEach {
            it.selected = false
        }
        if (list != null){
            galleryAdapter?.submitList(list)
            galleryAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * Drops selected items from the adapter without deleting files. The empty check and Home
     * (listVideo) read the remaining list, as the adapter's currentList changes only once the diff
     * is applied.
     */
    fun onUpdateList(){
        galleryAdapter?.currentList
            ?.filter { !it.selected}
            ?.let { listVideo = it; galleryAdapter?.submitList(it) }

        if (listVideo?.isEmpty() == true){
            binding.llEmpty.toVisible()
        } else {
            galleryAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Unlike onCancelDelete, this also leaves multi-select mode. The full redraw is what shows
     * both changes, since the same list instance is resubmitted.
     */
    fun onClose(){
        galleryAdapter?.currentList?.forEach {
            it.selected = false
        }
        galleryAdapter?.currentList?.let {
            galleryAdapter?.submitList(it)
        }
        galleryAdapter?.multiSelect = false
        galleryAdapter?.notifyDataSetChanged()
    }
    fun deleteGallery(){
        // The selection is captured before the dialog opens, so changes made while it is showing
        // are not deleted.
        val listDelete = galleryAdapter?.getSelectedList() ?: arrayListOf()
        if (listDelete.isEmpty()) {
            return
        }
        DialogDeleteVideo(requireContext(),  object : DialogDeleteVideo.OnClickListener{
            override fun clickDelete() {
                if (listDelete.isEmpty()) {
                    return
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    UtilsJava.deleteFileAndroid11(
                        activity as AppCompatActivity?,
                        listDelete,
                        HomeActivity.launcher
                    )
                    return
                }

                try {
                    val listFile = listDelete.map { File(it.data!!) }
                    for (file in listFile) {
                        file.delete()
                    }

                    // The grid is rebuilt from files that still exist, so an item whose delete
                    // failed stays visible. The broadcast is sent only when nothing remains.
                    val listResult = galleryAdapter?.currentList?.filter {
                        it.data?.let { path -> File(path).exists() } == true
                    }?.toMutableList()
                    galleryAdapter?.submitList(listResult)
                    if (listResult != null && listResult.isEmpty()){
                        binding.llEmpty.toVisible()
                        context?.sendBroadcast(Intent("ACTION_DELETE_ALL"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun clickCancel() {
            }

        }).apply {
            setOnDismissListener {
            }
        }.show()
    }
    /**
     * Same effect as onSelect.
     */
    fun selectVideoToDelete() {
        galleryAdapter?.multiSelect = true;
        galleryAdapter?.notifyDataSetChanged();
    }

    /**
     * The callback passed to instance(listener) and stored in listener.
     */
    interface OnClickListener{
        fun onClickCreate()
    }
}
