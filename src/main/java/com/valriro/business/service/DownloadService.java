/*
 * Saves a video or image, named by a URL or a local path, into the app's media folder and the
 * gallery, then toasts the result. start packs the address into an intent. onHandleIntent runs on
 * the IntentService worker thread, one intent at a time, and picks a branch by file type. Each
 * branch calls fetchToFile, which copies a local file with copyFile or fetches it over HTTP with
 * downloadFile. Both report a flag rather than throwing, and the toast is posted to the main
 * thread through mainHandler because it cannot be shown from the worker.
 */
package com.valriro.business.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.valriro.business.R;
import com.valriro.business.util.FileTypeUtils;
import com.valriro.business.util.FileUtils;
import com.valriro.library.utils.LogUtils;
import com.valriro.library.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService
{

    public static final String EXTRA_URL = "url";

    private static final String TAG = "UpdateDownloadService";

    /**
     * Bound to the main looper so that Runnables posted from the worker thread run where toasts
     * may be shown.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The posted Runnable reads a final copy of this, taken when it is posted, since the next
     * intent may overwrite the field before the Runnable runs.
     */
    private boolean downloadSuccess = false;

    /**
     * The service, not the caller, decides from the address whether it is a video, an image or
     * neither.
     */
    public static void start(Context context, String url)
    {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    public DownloadService(String name)
    {
        super(name);
    }

    /**
     * The system creates services through a no-argument constructor; TAG is passed on as the name
     * IntentService uses for its worker thread.
     */
    public DownloadService()
    {
        this(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent)
    {
        // An intent with no extras, or with a null or empty url, is dropped without any toast.
        if (intent == null || intent.getExtras() == null)
        {
            return;
        }
        String url = intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url))
        {
            return;
        }
        // Video is checked before image, so an address both utilities accept is saved as video; an
        // address matching neither is ignored and no toast appears.
        if (FileTypeUtils.isVideoFile(url))
        {
            File videoDirFile = new File(FileUtils.getVideoDirPath());
            // mkdirs also creates any missing parent folders; its result is not checked, so a
            // folder that cannot be made shows up later as a false result from the fetch.
            if (!videoDirFile.exists())
            {
                videoDirFile.mkdirs();
            }
            File videoFile = new File(videoDirFile, FileUtils.generateVideoName());
            // The gallery step runs only after the file has been fully written, and the toast
            // reflects the fetch result alone.
            downloadSuccess = fetchToFile(url, videoFile);
            if (downloadSuccess)
            {
                FileUtils.saveVideoToGallery(this, videoFile);
            }
            final boolean success = downloadSuccess;
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (success)
                    {
                        ToastUtils.showTextRes(DownloadService.this, R.string.save_success);
                    }
                    else
                    {
                        ToastUtils.showTextRes(DownloadService.this, R.string.save_failed);
                    }
                }
            });
        }
        else if (FileTypeUtils.isImageFile(url))
        {
            File pictureDirFile = new File(FileUtils.getPictureDirPath());
            if (!pictureDirFile.exists())
            {
                pictureDirFile.mkdirs();
            }
            File pictureFile = new File(pictureDirFile, FileUtils.generatePictureName());
            downloadSuccess = fetchToFile(url, pictureFile);
            if (downloadSuccess)
            {
                // A failure to register the image in the gallery is only logged; the file stays
                // saved and the toast still reports success.
                try
                {
                    FileUtils.saveImageToGallery(this, pictureFile);
                }
                catch (Exception e)
                {
                    LogUtils.error(Log.getStackTraceString(e));
                }
            }
            final boolean success = downloadSuccess;
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (success)
                    {
                        ToastUtils.showTextRes(DownloadService.this, R.string.save_success);
                    }
                    else
                    {
                        ToastUtils.showTextRes(DownloadService.this, R.string.save_failed);
                    }
                }
            });
        }
    }

    private boolean fetchToFile(String url, File file)
    {
        // The string is first tried as a filesystem path; for a web address no such file exists,
        // so control falls through to the network download.
        File localFile = new File(url);
        if (localFile.exists())
        {
            return copyFile(localFile, file);
        }
        else
        {
            return downloadFile(url, file);
        }
    }

    private boolean downloadFile(String url, File file)
    {
        InputStream in = null;
        FileOutputStream out = null;
        HttpURLConnection connection = null;
        try
        {
            // A string that is neither an existing path nor a valid URL makes the URL constructor
            // throw, and the catch turns that into false.
            URL oldUrl = new URL(url);
            connection = (HttpURLConnection) oldUrl.openConnection();
            // The connect attempt gives up after 10 seconds and each read blocks for at most 20
            // seconds; a timeout surfaces as an exception and yields false.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(20 * 1000);
            // Identity encoding asks the server not to compress the body, so the bytes copied
            // below are the file itself.
            connection.setRequestProperty("Accept-Encoding", "identity");
            // 建立连接
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                in = connection.getInputStream();
                // The output file is created only after a 200 response; any other status, such as
                // 404, returns false before the file is opened.
                out = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int read;
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while ((read = in.read(buffer)) != -1)
                {
                    if (read != Integer.MIN_VALUE)
                    {
                        out.write(buffer, 0, read);
                    }
                    else
                    {
                        return false;
                    }
                }
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            LogUtils.error(Log.getStackTraceString(e));
            return false;
        }
        finally
        {

            // This cleanup runs on every exit, including the early false returns inside the try;
            // close failures are only printed and do not change the result.
            if (connection != null)
            {
                connection.disconnect();
            }
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after the whole body has been written without an exception.
        return true;
    }

    /**
     * Used for local sources. Returns true once every byte is copied and flushed, and false on any
     * exception while opening, reading or writing.
     */
    public boolean copyFile(File srcFile, File dstFile)
    {
        FileInputStream fileIn = null;
        FileOutputStream fileOut = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try
        {
            // 创建FileInputStream对象，读取指定文件(source)内的字节流
            fileIn = new FileInputStream(srcFile);
            // 使用BufferedInputStream过滤流
            in = new BufferedInputStream(fileIn);
            fileOut = new FileOutputStream(dstFile);
            // 使用BufferedOutputStream过滤流
            out = new BufferedOutputStream(fileOut);
            // 缓存读写数据
            byte[] bytes = new byte[5 * 1024];
            int len = -1;
            // 读取输入流中的一组字节到指定的字节数组中，直到读取完所有字节为止
            while ((len = in.read(bytes)) != -1)
            {
                // Example: a 12 KB source is read as 5 KB, 5 KB and 2 KB, and only len bytes of
                // each pass are written, so the stale tail of the buffer never reaches the copy.
                out.write(bytes, 0, len);
            }
            // 刷新缓冲区，即将缓冲区中的数据输出
            out.flush();
            return true;
        }
        catch (Exception e)
        {
            LogUtils.error(Log.getStackTraceString(e));
            return false;
        }
        finally
        {
            // Errors while closing are swallowed here, so the value already returned from the try
            // or the catch stands unchanged.
            try
            {
                if (in != null)
                {
                    in.close();
                }
                if (out != null)
                {
                    out.close();
                }
                if (fileOut != null)
                {
                    fileOut.close();
                }
                if (fileIn != null)
                {
                    fileIn.close();
                }
            }
            catch (Exception e1)
            {
                // 关闭失败时忽略
            }
        }
    }
}
