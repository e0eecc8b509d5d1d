/*
 * Sends a multipart/form-data POST with text fields and optional files, then reports the server's
 * JSON reply to a Handler. setform wraps each path in a FileInfo, while setformString puts a JSON
 * object of strings built from the paths into params and sends no file parts. Both start an
 * Updatepro task, whose doInBackground writes the text parts, then each file's header and bytes,
 * then the closing boundary. Its onPostExecute turns the reply into a Message with what 1 or 0.
 */
package com.ixmelio.everydaytaichi.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里是多张图片的提交
 * @ClassName: Formsubmission
 */
public class Formsubmission {

    /**
     * Every part starts with PREFIX + BOUNDARY + LINEND and the body ends with PREFIX + BOUNDARY +
     * PREFIX + LINEND; the Content-Type request header carries this same constant so the server
     * can split the body.
     */
    private static final String BOUNDARY = "---------------------------7da2137580612";// 数据分隔线,这个随便写一个字符串即可
    private static final String MUTIPART_FORMDATA = "multipart/form-data";  // 表单数据
    private static final String CHARSET = "utf-8"; // 设置编码
    private static final String PREFIX = "--";// 分界线开头
    private static final String LINEND = "\r\n";
    private final static String CONTENTTYPE = "application/octet-stream"; // 此处media type 可按需设置(以流的形式)


    /**
     * 提交表单参数和文件
     * @param pathList：string 文件路径
     * @param params：Map，提交的参数
     * @param requestURL：String 请求路径
     * @param handler：Handler 回调
     */
    public static void setform(final List<String> pathList, final Map<String, Object> params, final String requestURL, final Handler handler) {

        // Entries whose FileInfo cannot be built are skipped, so the list may be shorter than
        // pathList; a null pathList gives an empty list and only text parts are sent.
        final List<FileInfo> list = new ArrayList<FileInfo>();
        if (pathList != null) {
            for (int i = 0; i < pathList.size(); i++) {
                try {
                    FileInfo fileInfo = new FileInfo();
                    File file = new File(pathList.get(i));
                    fileInfo.setFile(file);
                    // The whole path string becomes the form field name, while the part's filename
                    // is the File's absolute path.
                    fileInfo.setFileTextName(pathList.get(i));
                    list.add(fileInfo);
                } catch (Exception e) {
                    Log.e("Formsubmission.setform", "填装File数据出现问题");
                }
            }
        }
        //发送请求
        Formsubmission.Updatepro asyncTask = new Formsubmission.Updatepro(list, params, handler);
        asyncTask.execute(requestURL);
    }

    /**
     * 这段代码直接把图片转码了拼装到表格里了
     * @param pathList
     * @param params
     * @param requestURL
     * @param handler
     * @throws JSONException
     */
    public static void setformString(List<String> pathList, Map<String, Object> params, String requestURL, Handler handler)throws JSONException {
        if (pathList != null) {
            JSONObject json = new JSONObject();
            for (int i = 0; i < pathList.size(); i++) {
                // Keys run picture_0, picture_1 and so on in list order, each holding the string
                // Util.bitmapToStringFormRotate returns for that path.
                json.put("picture_" + i, Util.bitmapToStringFormRotate(pathList.get(i)));
            }
            // params must be non-null here; bulidFormText later writes this JSONObject as its
            // toString text, as one field named picture.
            params.put("picture", json);
        }
        //发送请求
        Formsubmission.Updatepro asyncTask = new Formsubmission.Updatepro(null, params, handler);
        asyncTask.execute(requestURL);
    }

    /**
     * 创建参数
     */
    private static String bulidFormText(Map<String, Object> paramText) {

        // For params {name=a} the result is "--" + BOUNDARY + CRLF, then
        // Content-Disposition:form-data;name="name" + CRLF, an empty line, then a + CRLF; a null
        // or empty map yields an empty string.
        StringBuffer sb = new StringBuffer("");
        if (paramText != null && !paramText.isEmpty()) {
            //遍历参数
            for (Map.Entry<String, Object> textEntry : paramText.entrySet()) {
                //请求表单中的每一个属性数据的前缀(请求头)
                sb.append(PREFIX).append(BOUNDARY).append(LINEND);
                sb.append("Content-Disposition:form-data;name=\"" + textEntry.getKey() + "\"" + LINEND);
                sb.append(LINEND);
                // StringBuffer.append(Object) writes String.valueOf(value), so a null value is
                // sent as the text null and a JSONObject as its JSON text.
                sb.append(textEntry.getValue());
                sb.append(LINEND);
            }
        }
        return sb.toString();
    }

    /**
     * 创建文件部分的请求头
     */
    private String buildFromFile(FileInfo[] files) {
        StringBuffer sb = new StringBuffer();
        for (FileInfo file : files) {
            sb.append(PREFIX).append(BOUNDARY).append(LINEND);
            sb.append("Content-Disposition: form-data; name=\"" + file.getFileTextName() + "\"; filename=\"" + file.getFile().getAbsolutePath() + "\"" + LINEND);
            sb.append("Content-Type:" + CONTENTTYPE + ";charset=" + CHARSET + LINEND);
            sb.append(LINEND);
        }
        return sb.toString();
    }

    /**
     * 上传文件部分数据的属性
     */
    static class FileInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private File file;
        private String fileTextName;

        public String getFileTextName() {
            return fileTextName;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setFileTextName(String fileTextName) {
            this.fileTextName = fileTextName;
        }
    }

    /**
     * Holds the files, text params and handler for one upload; as an AsyncTask it runs once, with
     * network work in the background.
     */
    static class Updatepro extends AsyncTask<String, Object, String> {
        List<FileInfo> files;
        /**
         * Inside doInBackground the varargs parameter shadows this field, so the map is reached
         * only as this.params.
         */
        Map<String, Object> params;
        Handler handler;

        public Updatepro(List<FileInfo> files, Map<String, Object> params, Handler handler) {
            this.files = files;
            this.params = params;
            this.handler = handler;
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                //文件上传的请求路径
                URL url = new URL(params[0]);
                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                // 设置连接参数
                urlConn.setDoOutput(true);// 允许输出
                urlConn.setDoInput(true);// 允许输入
                urlConn.setUseCaches(false);// 不使用缓冲
                // Both limits are 5000 ms; a connect or read that takes longer throws and ends in
                // a null result.
                urlConn.setConnectTimeout(5000);//连接超时为5秒
                urlConn.setReadTimeout(5000);//读取超时为5秒
                urlConn.setRequestMethod("POST");
                urlConn.setRequestProperty("connection", "Keep-Alive");
                urlConn.setRequestProperty("Charset", CHARSET);
                urlConn.setRequestProperty("Content-Type", MUTIPART_FORMDATA + ";boundary=" + BOUNDARY);
                //连接,从上述第2条中url.openConnection()至此的配置必须要在connect之前
                urlConn.connect();
                //-----------------------------------------上传数据---------------------------------------------------------------
                //获得输出流
                //请求对象
                DataOutputStream dos = new DataOutputStream(urlConn.getOutputStream());
                //第一部分，提交普通参数数据
                dos.write(bulidFormText(this.params).getBytes());
                //第二次，提交文件; 循环这些文件,把他的文件的内容写入requstBody中.
                StringBuffer sb = new StringBuffer("");
                Log.e("doInBackground", "" + (files == null));
                if (files != null) {
                    for (FileInfo fileInfo : files) {
                        Log.e("doInBackground", "11111111");
                        sb.setLength(0);
                        //给出文件流对象,这个必须在循环内.
                        //请求表单中的每一个属性数据都需要添加:"请求头"
                        sb.append(PREFIX).append(BOUNDARY).append(LINEND);
                        Log.e("doInBackground", "22222222");
                        sb.append("Content-Disposition: form-data; name=\"" + fileInfo.getFileTextName() + "\"; filename=\"" + fileInfo.getFile().getAbsolutePath() + "\"" + LINEND);
                        Log.e("sb", "123+" + fileInfo.getFileTextName());
                        sb.append("Content-Type:" + CONTENTTYPE + ";charset=" + CHARSET + LINEND);
                        sb.append(LINEND);
                        dos.write(sb.toString().getBytes());
                        // File content is copied in 1024-byte chunks until read returns -1; the
                        // finally block closes the file stream even if a write fails.
                        InputStream is = new FileInputStream(fileInfo.getFile());
                        byte[] bytes = new byte[1024];
                        int len = 0;
                        try {
                            while ((len = is.read(bytes)) != -1) {
                                dos.write(bytes, 0, len);
                            }
                        } finally {
                            is.close();
                        }
                        dos.write(LINEND.getBytes());
                    }
                }
                //请求结束标志
                dos.write((PREFIX + BOUNDARY + PREFIX + LINEND).getBytes());
                dos.flush();
                // getResponseCode sends the body and waits for the status; for an error status
                // getInputStream throws, and the catch leaves result null.
                urlConn.getResponseCode();

                //当执行到上述的输入流读取操作的时候,将会把刚刚上述流中的数据进行发送.服务器端就能接收到我们发过去的的字符串了
                InputStream in = urlConn.getInputStream();
                //查看字符串输入流
                result = Util.readInputStream(in);
            } catch (Exception e) {
                // Any failure, from a bad URL to an unreadable file, is only logged; result stays
                // null and onPostExecute reports what 0.
                Log.e(".doInBackground", "填装File数据出现问题" + e.getMessage()+";;;;"+e.getLocalizedMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread; handler is used without a null check.
            Message message = handler.obtainMessage();
            if (result == null) {
                message.what = 0;
            } else {
                try {
                    //成功，接下来做什么，返回json结果。
                    JSONObject data = new JSONObject(result);
                    // The reply must be a JSON object with a status field; status 1, as text or
                    // number since getString converts it, means success and anything else gives
                    // what 0.
                    String code = data.getString("status");
                    if (code.equals("1")) {
                        message.what = 1;
                        // A missing data object makes getJSONObject throw, which is caught below;
                        // when data has a non-null id, that id is sent in message.obj as a String.
                        if (!data.getJSONObject("data").isNull("id")) {
                            message.obj = data.getJSONObject("data").getString("id");
                        }
                    } else {
                        message.what = 0;
                    }
                } catch (JSONException e) {
                    // A parse error is only printed and the message is still sent, so if status
                    // was already read as 1 before data failed, what stays 1.
                    e.printStackTrace();
                }
            }
            handler.sendMessage(message);
        }
    }
}
