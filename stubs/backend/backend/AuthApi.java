// Stand-in for the app's backend, which can't be had: certification: system switches, image uploads and the certification record.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class AuthApi {

    /** 单张图片上限 */
    static final int MAX_IMAGE_BYTES = 5 * 1024 * 1024;

    private final Store s;
    private final UserApi user;

    AuthApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
        Backend.route("hostOne", "/auth/getTydAuthMark", this::getAuthMark);
        Backend.route("hostOne", "/auth/insertAuthRecord", this::insertAuthRecord);
        Backend.route("hostTwo", "/tyd/imageUploads", this::imageUploads);
    }

    /** /auth/getTydAuthMark：userId → data 为用户资料，mark 是驳回原因 */
    JsonObject getAuthMark(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", s.profile(u));
        return o;
    }

    /** /auth/insertAuthRecord：userId, mobile 和全部认证资料 → 建认证申请，用户进入审核中（isAuth "2"） */
    JsonObject insertAuthRecord(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null || !u.mobile.equals(r.p("mobile"))) {
            return Http.reply(UserApi.BAD_PARAM, "用户信息有误");
        }
        if ("1".equals(u.isAuth)) {
            return Http.reply(UserApi.BAD_PARAM, "您已通过认证");
        }
        if ("2".equals(u.isAuth)) {
            return Http.reply(UserApi.BAD_PARAM, "认证审核中，请勿重复提交");
        }
        for (String required : new String[]{"realName", "idCard", "idCardFaceUrl", "idCardBackUrl", "faceVideoUrl",
                "enterpriseName", "companyAddress", "userLocation", "businessCardUrl", "workCardUrl", "contractPhoto",
                "logoPhoto", "businessLicensePhoto"}) {
            if (r.p(required).isEmpty()) {
                return Http.reply(UserApi.BAD_PARAM, "请完善认证资料");
            }
        }
        Store.AuthRecord a = new Store.AuthRecord();
        a.id = String.valueOf(40001 + s.authRecords.size());
        a.userId = u.userId;
        a.mobile = u.mobile;
        a.realName = r.p("realName");
        a.idCard = r.p("idCard").toUpperCase(Locale.ROOT);
        a.enterpriseName = r.p("enterpriseName");
        a.enterpriseAddress = r.p("enterpriseAddress");
        a.idCardFaceUrl = r.p("idCardFaceUrl");
        a.idCardBackUrl = r.p("idCardBackUrl");
        a.idCardPhotoUrl = r.p("idCardPhotoUrl");
        a.workCardUrl = r.p("workCardUrl");
        a.businessCardUrl = r.p("businessCardUrl");
        a.isFaceCheck = r.p("isFaceCheck");
        a.faceVideoUrl = r.p("faceVideoUrl");
        a.contractPhoto = r.p("contractPhoto");
        a.logoPhoto = r.p("logoPhoto");
        a.businessLicensePhoto = r.p("businessLicensePhoto");
        a.userLocation = r.p("userLocation");
        a.companyAddress = r.p("companyAddress");
        a.createTime = Backend.now();
        s.authRecords.add(a);
        // 资料记到用户上（GET_USER_INFO 读回），等后台审核
        u.realName = a.realName;
        u.idCard = a.idCard;
        u.enterpriseName = a.enterpriseName;
        u.enterpriseAddress = a.enterpriseAddress;
        u.idCardFaceUrl = a.idCardFaceUrl;
        u.idCardBackUrl = a.idCardBackUrl;
        u.idCardPhotoUrl = a.idCardPhotoUrl;
        u.workCardUrl = a.workCardUrl;
        u.businessCardUrl = a.businessCardUrl;
        u.contractPhoto = a.contractPhoto;
        u.logoPhoto = a.logoPhoto;
        u.businessLicensePhoto = a.businessLicensePhoto;
        u.userLocation = a.userLocation;
        u.companyAddress = a.companyAddress;
        u.isFaceCheck = a.isFaceCheck;
        u.isAuth = "2";
        u.mark = "";
        System.out.println("[backend] certification request " + a.id + " of user " + u.userId + ": " + a.realName + ", " + a.enterpriseName);
        return Http.reply(UserApi.OK, "提交成功，请等待审核");
    }

    /** /tyd/imageUploads：multipart，每个文件都在 file 下 → ProtocolImage{result, message, url[] 按上传顺序, state} */
    JsonObject imageUploads(Http.Req r) {
        List<Http.Part> files = new ArrayList<>();
        for (Http.Part part : r.files) {
            if ("file".equals(part.name)) {
                files.add(part);
            }
        }
        if (files.isEmpty()) {
            return imageReply("500", "请选择图片", new JsonArray());
        }
        for (Http.Part part : files) {
            if (part.bytes.length > MAX_IMAGE_BYTES) {
                return imageReply("500", "图片大小不能超过5M", new JsonArray());
            }
            if (extension(part.bytes) == null) {
                return imageReply("500", "只能上传jpg、png格式的图片", new JsonArray());
            }
        }
        JsonArray urls = new JsonArray();
        String base = s.config.get("hostTwo").getAsString().replaceFirst("/$", "");
        for (Http.Part part : files) {
            String name = Store.randomText("0123456789abcdef", 32) + extension(part.bytes);
            final byte[] bytes = part.bytes;
            s.images.put(name, bytes);
            // 上传的图片可以按返回的链接取回
            Backend.route("hostTwo", "/tyd/images/" + name, req -> bytes);
            urls.add(base + "/tyd/images/" + name);
        }
        return imageReply("200", "上传成功", urls);
    }

    private static JsonObject imageReply(String result, String message, JsonArray urls) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        o.add("url", urls);
        o.addProperty("state", "200".equals(result) ? "SUCCESS" : "FAIL");
        return o;
    }

    /** 按文件头认图片格式，不是 JPEG/PNG 时为 null */
    private static String extension(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) {
            return ".jpg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return ".png";
        }
        return null;
    }
}
