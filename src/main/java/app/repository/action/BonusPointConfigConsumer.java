/*
 * Downloads the bonus point rule file, stores it as rule.json in the app files directory, and
 * saves a reading point value to the repository. The download goes to a temp file in the same
 * directory. That file replaces rule.json only when the bytes written equal the declared content
 * length, so a short write leaves the existing rule.json untouched. After this step rule.json is
 * read in every case. The point comes from the first item of event 10002 when that item's type is
 * 10002001, and is 5 otherwise. When the copy fails, saveBonusPoint(5) runs first and the value
 * read from disk is saved after it.
 */
package app.repository.action;

import app.meldevik.MeldeVikApp;
import app.util.FileUtils;
import app.util.GsonUtils;
import app.util.Logger;
import app.network.api.ServiceProvider;

import com.huawei.meldevik.corerepository.entity.childcloud.BonusPointRuleEntity;
import com.huawei.meldevik.corerepository.entity.childcloud.ItemEntity;
import com.huawei.meldevik.corerepository.entity.childcloud.RuleEntity;

import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.ResponseBody;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public final class BonusPointConfigConsumer implements Consumer {
    public final BonusPointRepositoryImpl repository;

    public BonusPointConfigConsumer(BonusPointRepositoryImpl bonusPointRepository) {
        this.repository = bonusPointRepository;
    }

    @Override
    public final void accept(Object obj) {
        // The incoming value must be the URL string, or the cast throws.
        String url = (String) obj;
        Logger.log(3, "BonusPointRepositoryImp", "config file downloading...");
        ResponseBody responseBody = null;
        // Stays true unless the download throws. The copy below runs only when it is true and the
        // download answered with a body (an unsuccessful HTTP status gives none).
        boolean downloaded = true;
        try {
            // The getter's return value is ignored, and the static childCloudService field is read
            // next.
            ServiceProvider.getChildCloudService();
            // execute() blocks the calling thread until the response arrives.
            responseBody = ServiceProvider.childCloudService.downloadFile(url).execute().body();
        } catch (IOException e) {
            Logger.log(5, "BonusPointRepositoryImp", "download remote file failed");
            downloaded = false;
        }
        boolean copied = false;
        if (downloaded && responseBody != null) {
            String configPath = MeldeVikApp.appContext.getFilesDir().toString() + "/rule.json";
            File configFile = new File(configPath);
            InputStream inputStream = responseBody.source().inputStream();
            // contentLength() is -1 when the server sends no length, so the next check rejects
            // that case along with an empty body.
            long contentLength = responseBody.contentLength();
            if (inputStream == null || contentLength <= 0L) {
                Logger.log(4, "FileUtil", "copyTo param is not valid.");
            } else if (contentLength > 33554432L) {
                Logger.log(4, "FileUtil", "copyTo byte is out of gauge");
            } else {
                File parentFile = configFile.getParentFile();
                File tempFile = null;
                // mkdirs() returns false when the directory already exists, so isDirectory()
                // covers that case.
                if (parentFile != null && (parentFile.mkdirs() || parentFile.isDirectory())) {
                    try {
                        // Creating the temp file beside rule.json keeps the later rename inside
                        // one directory.
                        tempFile = File.createTempFile("hwpoint-", ".tmp", parentFile);
                    } catch (IOException e) {
                        Logger.log(4, "FileUtil", "create file failed.");
                    }
                }
                if (tempFile != null) {
                    // The config is replaced only when the whole body was written to the temp file
                    OutputStream outputStream = null;
                    try {
                        outputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
                        byte[] buffer = new byte[4096];
                        long written = 0L;
                        for (int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer)) {
                            outputStream.write(buffer, 0, read);
                            written += read;
                        }
                        // Example: with a declared length of 10000, reads of 4096, 4096 and 1808
                        // sum to 10000 and the file is swapped in. A stream that stops at 8192
                        // leaves copied false.
                        if (written == contentLength) {
                            // File.renameTo may not overwrite an existing target on every
                            // platform, so the old file is deleted first. A failed delete is only
                            // logged, and the rename is still tried.
                            if (!configFile.delete()) {
                                Logger.log(5, "FileUtil", "delete old config file failed");
                            }
                            copied = tempFile.renameTo(configFile);
                        }
                    } catch (IOException e) {
                        Logger.log(4, "FileUtil", "copy to file failed.");
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                Logger.log(4, "FileUtil", "IOException, close input stream fail");
                            }
                        }
                        // deleteFile is called on the temp path on every outcome of the copy.
                        FileUtils.deleteFile(tempFile);
                    }
                }
            }
            // Closing the body also closes its stream and frees the connection.
            responseBody.close();
            if (!copied) {
                Logger.log(5, "BonusPointRepositoryImp", "copy config file Failed");
            }
        }
        // A failed or skipped copy stores the default of 5 here, and the read below then stores
        // again from any rule.json already on disk.
        if (!copied) {
            this.repository.saveBonusPoint(5);
        }
        Logger.log(3, "BonusPointRepositoryImp", "refresh By Config File");
        String ruleFilePath = MeldeVikApp.appContext.getFilesDir().toString() + "/rule.json";
        String content = null;
        try {
            // rule.json is read even when the download failed, so a copy saved by an earlier run
            // still sets the point.
            content = FileUtils.readFile(ruleFilePath);
            Logger.log(3, "BonusPointRepositoryImp", content);
        } catch (IOException e) {
            Logger.log(5, "BonusPointRepositoryImp", "parse json File failed");
        }
        // When the read threw, content stays null and the else branch sets the point to 5.
        Optional optional = Optional.ofNullable(content);
        int point;
        if (optional.isPresent()) {
            String json = (String) optional.get();
            BonusPointRuleEntity ruleEntity = GsonUtils.fromJson(json, BonusPointRuleEntity.class);
            Logger.log(5, "BonusPointRepositoryImp", json);
            Logger.log(5, "BonusPointRepositoryImp", ruleEntity.toString());
            Optional items = Optional.empty();
            Iterator<RuleEntity> ruleIterator = ruleEntity.getAcquisition().getRule().iterator();
            while (ruleIterator.hasNext()) {
                RuleEntity rule = ruleIterator.next();
                Logger.log(3, "BonusPointRepositoryImp", "eventId: %d", new Integer[]{rule.getEventId()});
                // Only the first rule with event id 10002 is used, and the loop stops at it.
                if (rule.getEventId() == 10002) {
                    items = Optional.of(rule.getItem());
                    break;
                }
            }
            // 5 is the value kept when no matching rule or item is found.
            point = 5;
            if (items.isPresent()) {
                Iterator itemIterator = ((List) items.get()).iterator();
                // Only the first item of the event decides the point
                if (itemIterator.hasNext()) {
                    ItemEntity item = (ItemEntity) itemIterator.next();
                    if (item.getEventType() == 10002001) {
                        // The point string is parsed for the log before the assignment, so a
                        // non-numeric value throws first and point stays 5.
                        try {
                            Logger.log(3, "BonusPointRepositoryImp", "eventItem reading exists, point is %d",
                                    new Integer[]{Integer.parseInt(item.getPoint())});
                            point = Integer.parseInt(item.getPoint());
                        } catch (NumberFormatException e) {
                            Logger.log(5, "BonusPointRepositoryImp", "eventItem point format error");
                        }
                    }
                }
            }
            Logger.log(3, "BonusPointRepositoryImp", "set BonusPoint to SP %d", new Integer[]{point});
        } else {
            point = 5;
        }
        this.repository.saveBonusPoint(point);
    }
}
