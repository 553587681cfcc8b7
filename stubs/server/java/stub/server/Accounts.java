// Stand-in for the backend's account service: accounts, log-in tokens, SMS codes, identity levels.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import static stub.server.ApiServer.ok;
import static stub.server.ApiServer.reply;

/**
 * 账户库：初始账户来自数据文件的 accounts，注册的账户只在内存中。身份标识 identityFlag：
 * "1" 已注册，"2" 已实名（姓名与身份证核验），"3" 已实人（人脸认证）。
 */
class Accounts {

    /**
     * 不校验请求令牌的登录接口
     */
    static final List<String> LOGIN_METHODS = Arrays.asList("PasswordLoginOne", "AlipayFastLogin",
            "verificationCodeLogin", "RealNameLoginOne", "signNoLogin");

    private static final long MINUTE = 60 * 1000L;
    /**
     * 令牌闲置超过此时长失效
     */
    private static final long TOKEN_IDLE = 30 * MINUTE;
    /**
     * 验证码、人脸认证、敏感操作认证的有效期
     */
    private static final long VALID = 10 * MINUTE;
    private static final long DAY = 24 * 60 * MINUTE;
    private static final long PASSWORD_AGE = 180 * DAY;
    /**
     * 密码在到期前此时长内登录时提醒（0009）
     */
    private static final long PASSWORD_WARN = 15 * DAY;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> faceChecks = new HashMap<>();
    private final Map<String, Long> resetGrants = new HashMap<>();
    private final Map<String, String[]> sensitiveAuths = new HashMap<>();
    private final Set<String> usedQrCodes = new HashSet<>();
    /**
     * 签发的电子社保卡签名号到身份证号，用过即失效
     */
    private final Map<String, String> signNos = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final String realNameUrl;
    private int nextUserId = 10001;

    /**
     * 事项编号到事项地址，由 Content 提供
     */
    Function<String, String> eventUrl;

    Accounts(JsonObject data) {
        realNameUrl = data.get("realNameUrl").getAsString();
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject seed = element.getAsJsonObject();
            Account account = create(text(seed, "telephone"), text(seed, "password"), text(seed, "name"), text(seed, "idcard"));
            account.passwordDate = seed.has("passwordDays") ? System.currentTimeMillis() - seed.get("passwordDays").getAsLong() * DAY
                    : LocalDate.parse(text(seed, "passwordDate")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            account.deviceNo = seed.has("deviceNo") ? text(seed, "deviceNo") : null;
            account.aab301 = text(seed, "aab301");
            account.identityFlag = text(seed, "identityFlag");
        }
    }

    void register(Map<String, Function<ApiServer.Call, JsonObject>> handlers) {
        handlers.put("sendMsg", this::sendMsg);
        handlers.put("userRegisterValidate", call -> byLogname(call.param("telephone")) == null
                ? ok("手机号可以注册") : reply("1", "该手机号已注册"));
        handlers.put("userTelValidate", call -> byLogname(call.param("telephone")) != null
                ? ok("手机号已注册") : reply("1", "该手机号未注册"));
        handlers.put("RegisterOne", this::registerOne);
        handlers.put("PasswordLoginOne", this::passwordLogin);
        // The fast login always fails here: an empty code gets the authorisation-failed message
        // and any other code gets the not-bound message, since no account is ever bound, whereas
        // the real service logs in a bound user.
        handlers.put("AlipayFastLogin", call -> reply("1", call.param("code").isEmpty()
                ? "支付宝授权失败，请使用账号密码登录" : "该支付宝账号未绑定用户，请使用账号密码登录"));
        // The authentication-result query always answers code "1" with no result here, whatever
        // the request holds.
        handlers.put("AlipayRzResult", call -> reply("1", "未查询到支付宝认证结果"));
        handlers.put("verificationCodeLogin", call -> {
            Account account = existing(call.param("telephone"));
            checkCode(account.phone, call.param("telCode"));
            return login(call, account, true);
        });
        handlers.put("RealNameLoginOne", call -> {
            Account account = byLogname(call.param("phone"));
            if (account == null || account.idcard == null || !account.idcard.equalsIgnoreCase(call.param("idcard"))) {
                throw new ApiServer.Fail("1", "手机号与身份证号不匹配");
            }
            return login(call, account, false);
        });
        handlers.put("signNoLogin", call -> {
            Account account = byLogname(call.param("siNo"));
            if (account == null || !call.param("name").equals(account.name)) {
                throw new ApiServer.Fail("1", "该用户未注册，请先注册");
            }
            if (!account.idcard.equalsIgnoreCase(signNos.remove(call.param("bizSeq")))) {
                throw new ApiServer.Fail("1", "电子社保卡认证失败");
            }
            return login(call, account, false);
        });
        handlers.put("signNo", call -> {
            String idcard = required(call, "idcard", "请输入身份证号");
            required(call, "name", "请输入姓名");
            String signNo = UUID.randomUUID().toString().replace("-", "");
            signNos.put(signNo, idcard);
            JsonObject reply = ok("签名号已生成");
            reply.addProperty("signNo", signNo);
            return reply;
        });
        handlers.put("userLogout", call -> {
            call.user();
            sessions.remove(call.token);
            return ok("退出成功");
        });
        handlers.put("accountWrittenOff", call -> {
            Account account = call.user();
            accounts.remove(account.userId);
            dropSessions(account);
            return ok("账号已注销");
        });
        handlers.put("userInfoQuery", call -> info(call.user()));
        handlers.put("updateAab301", call -> {
            Account account = call.user();
            account.aab301 = required(call, "aab301", "请选择参保地");
            return ok("参保地修改成功");
        });
        handlers.put("userLevelQuery", call -> {
            Account account = existing(call.param("userName"));
            JsonObject reply = ok("查询成功");
            reply.addProperty("isReal", account.isReal());
            reply.addProperty("idcard", account.idcard);
            reply.addProperty("name", account.name);
            reply.addProperty("phone", account.phone);
            reply.addProperty("isOthers", "0");
            reply.addProperty("isSendUserInfo", account.isReal());
            return reply;
        });
        handlers.put("userReal", call -> {
            Account account = existing(call.param("phone"));
            if (!recent(faceChecks.get(account.idcard))) {
                throw new ApiServer.Fail("1", "请先完成人脸识别认证");
            }
            account.identityFlag = "3";
            return ok("实人认证成功");
        });
        handlers.put("userInfoComplete", this::infoComplete);
        handlers.put("userChange", this::changePhone);
        handlers.put("ResetPasswordOne", this::resetPassword);
        handlers.put("IcbcCheck", call -> faceCheck(call, call.param("pic")));
        handlers.put("AeyeBiometricsNew", call -> faceCheck(call, call.param("pics")));
        // Verification here only compares the request's name and ID number with the account's own
        // stored ones; no outside identity record is consulted.
        handlers.put("checkUserInfo", call -> {
            Account account = call.user();
            if (account.idcard == null) {
                throw new ApiServer.Fail("1", "请先完善实名信息");
            }
            matchIdentity(account, call);
            if ("1".equals(account.identityFlag)) {
                account.identityFlag = "2";
            }
            return ok("身份信息核验通过");
        });
        handlers.put("sbkztcx", call -> {
            Account account = call.user();
            matchIdentity(account, call);
            if ("1".equals(account.identityFlag)) {
                throw new ApiServer.Fail("1", "您尚未申领电子社保卡");
            }
            JsonObject reply = ok("电子社保卡状态正常");
            reply.addProperty("cardCode", account.aab301);
            return reply;
        });
        handlers.put("isExistsValidSensitive", call -> {
            String[] auth = sensitiveAuths.get(call.user().userId);
            boolean exists = auth != null && recent(Long.parseLong(auth[1]))
                    && (!"2".equals(call.param("authType")) || "FACE".equals(auth[0]));
            JsonObject reply = ok("查询成功");
            reply.addProperty("isExists", exists ? "1" : "0");
            return reply;
        });
        handlers.put("sensitiveCheck", call -> {
            Account account = call.user();
            if (call.param("bizSeq").isEmpty()) {
                throw new ApiServer.Fail("1", "电子社保卡认证失败");
            }
            sensitiveAuths.put(account.userId, new String[]{call.param("authType"), String.valueOf(System.currentTimeMillis())});
            JsonObject reply = ok("认证成功");
            // 事项页的路径：不带查询串，以事项编号为末段，应用把它接在 toHtml.do?…&url= 之后
            String url = eventUrl.apply(call.param("eventId"));
            reply.addProperty("url", url.isEmpty() ? "" : URI.create(url).getPath() + "/" + call.param("eventId"));
            return reply;
        });
        handlers.put("clearCache", call -> {
            Account account = byToken(call.token);
            if (account != null) {
                sensitiveAuths.remove(account.userId);
                resetGrants.remove(account.userId);
            }
            return ok("缓存已清除");
        });
        handlers.put("account", this::cardAccount);
        handlers.put("qrCodeChange", call -> {
            call.user();
            String qrCode = required(call, "qrCode", "二维码无效");
            if (!usedQrCodes.add(qrCode)) {
                throw new ApiServer.Fail("1", "二维码已失效");
            }
            return ok("处理成功");
        });
    }

    /**
     * 最近发往该手机号的验证码
     */
    String lastSmsCode(String phone) {
        String[] sms = smsCodes.get(phone);
        return sms == null ? null : sms[0];
    }

    /**
     * 令牌对应的账户；令牌为空、未知或闲置过久时为 null
     */
    Account byToken(String token) {
        Session session = sessions.get(token);
        if (session == null || !accounts.containsKey(session.account.userId)) {
            return null;
        }
        if (System.currentTimeMillis() - session.lastUse > TOKEN_IDLE) {
            sessions.remove(token);
            return null;
        }
        session.lastUse = System.currentTimeMillis();
        return session.account;
    }

    /**
     * 短信类型：1、2 注册，3 找回密码，4 更换手机号（新号码），5 完善实名信息
     */
    private JsonObject sendMsg(ApiServer.Call call) {
        String phone = call.param("telephone");
        if (phone.length() != 11) {
            throw new ApiServer.Fail("1", "请输入正确的手机号码");
        }
        boolean registered = byLogname(phone) != null;
        String type = call.param("type");
        if (registered && ("1".equals(type) || "2".equals(type) || "4".equals(type))) {
            throw new ApiServer.Fail("1", "该手机号已注册");
        }
        if (!registered && ("3".equals(type) || "5".equals(type))) {
            throw new ApiServer.Fail("1", "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis()), ""});
        // The code is only printed to the server's console, not sent as a text message, so a
        // tester reads it there or through lastSmsCode.
        System.out.println("短信验证码 " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private void checkCode(String phone, String code) {
        String[] sms = smsCodes.get(phone);
        if (sms == null || !sms[0].equals(code) || !sms[2].isEmpty() || !recent(Long.parseLong(sms[1]))) {
            throw new ApiServer.Fail("1", "验证码错误或已失效");
        }
        sms[2] = "used";
    }

    private JsonObject registerOne(ApiServer.Call call) {
        String phone = required(call, "telephone", "请输入手机号码");
        String idcard = required(call, "idcard", "请输入证件号码");
        if (byLogname(phone) != null || byLogname(idcard) != null) {
            return reply("02", "用户已存在");
        }
        String password = required(call, "password", "请输入密码");
        String name = required(call, "name", "请输入姓名");
        checkCode(phone, call.param("telCode"));
        create(phone, password, name, idcard);
        return reply("0009", "注册成功");
    }

    /**
     * 登录名可为手机号或身份证号。密码超过期限时答 0204，并允许随后重置密码；临近期限时答 0009 提醒。
     */
    private JsonObject passwordLogin(ApiServer.Call call) {
        Account account = byLogname(call.param("logname"));
        if (account == null || !account.password.equals(call.param("password"))) {
            throw new ApiServer.Fail("1", "用户名或密码错误");
        }
        long age = System.currentTimeMillis() - account.passwordDate;
        if (age > PASSWORD_AGE) {
            resetGrants.put(account.userId, System.currentTimeMillis());
            return reply("0204", "密码已过期，请修改密码");
        }
        JsonObject reply = login(call, account, true);
        if (age > PASSWORD_AGE - PASSWORD_WARN && "0".equals(reply.get("code").getAsString())) {
            reply.addProperty("code", "0009");
            reply.addProperty("msg", "您的密码即将过期，请及时修改密码");
        }
        return reply;
    }

    /**
     * 签发令牌并把账号改绑到本设备；newDeviceNotice 时（密码、验证码登录，其界面读 0008），在另一台设备登录答 0008
     */
    private JsonObject login(ApiServer.Call call, Account account, boolean newDeviceNotice) {
        JsonObject reply = !newDeviceNotice || account.deviceNo == null || account.deviceNo.equals(call.deviceNo)
                ? ok("登录成功") : reply("0008", "您的账号已在新设备登录，原设备已解除绑定");
        account.deviceNo = call.deviceNo;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(account));
        reply.addProperty("token", token);
        reply.addProperty("userId", account.userId);
        reply.addProperty("isReal", account.isReal());
        return reply;
    }

    private JsonObject info(Account account) {
        JsonObject reply = ok("查询成功");
        reply.addProperty("userId", account.userId);
        reply.addProperty("telephone", account.phone);
        reply.addProperty("name", account.name);
        reply.addProperty("idcard", account.idcard);
        reply.addProperty("aab301", account.aab301);
        reply.addProperty("identityFlag", account.identityFlag);
        reply.addProperty("isReal", account.isReal());
        return reply;
    }

    private JsonObject infoComplete(ApiServer.Call call) {
        Account account = existing(call.param("phone"));
        String name = required(call, "name", "请输入姓名");
        String idcard = required(call, "idcard", "请输入身份证号码");
        Account other = byLogname(idcard);
        if (other != null && other != account) {
            throw new ApiServer.Fail("1", "该身份证号已被其他账号使用");
        }
        checkCode(account.phone, call.param("telCode"));
        account.name = name;
        account.idcard = idcard;
        resetGrants.put(account.userId, System.currentTimeMillis());
        return ok("实名信息已完善");
    }

    /**
     * 本人人脸认证后，凭新手机号的验证码更换绑定手机号
     */
    private JsonObject changePhone(ApiServer.Call call) {
        Account account = byLogname(call.param("idcard"));
        if (account == null || !call.param("name").equals(account.name)) {
            throw new ApiServer.Fail("1", "未查询到该用户");
        }
        if (!recent(faceChecks.get(account.idcard))) {
            throw new ApiServer.Fail("1", "请先完成人脸识别认证");
        }
        String mobile = required(call, "mobile", "请输入手机号");
        if (byLogname(mobile) != null) {
            throw new ApiServer.Fail("1", "该手机号已注册");
        }
        checkCode(mobile, call.param("telCode"));
        account.phone = mobile;
        dropSessions(account);
        return ok("手机号修改成功");
    }

    /**
     * 凭验证码，或近期的人脸认证、实名完善、密码过期登录重置密码
     */
    private JsonObject resetPassword(ApiServer.Call call) {
        Account account = existing(call.param("logname"));
        String password = required(call, "newPassword", "密码不能为空");
        if (!call.param("telCode").isEmpty()) {
            checkCode(account.phone, call.param("telCode"));
        } else if (!recent(resetGrants.get(account.userId)) && !recent(faceChecks.get(account.idcard))) {
            throw new ApiServer.Fail("1", "身份验证已失效，请重新验证");
        }
        account.password = password;
        account.passwordDate = System.currentTimeMillis();
        resetGrants.remove(account.userId);
        dropSessions(account);
        return ok("密码重置成功");
    }

    /**
     * 人脸图像上传：认证对象为参数中的身份证号，缺省为当前用户。带事项编号时同时记为该用户的敏感操作认证。
     */
    private JsonObject faceCheck(ApiServer.Call call, String picture) {
        // Any picture other than an empty string or "[]" passes; the image is never compared with
        // a face, whereas a real face check rejects one that doesn't match.
        if (picture.isEmpty() || "[]".equals(picture)) {
            throw new ApiServer.Fail("1", "未采集到人脸图像");
        }
        Account user = byToken(call.token);
        String idcard = call.param("idcard");
        if (idcard.isEmpty()) {
            if (user == null || user.idcard == null) {
                throw new ApiServer.Fail("1", "缺少认证人身份信息");
            }
            idcard = user.idcard;
        } else {
            Account account = byLogname(idcard);
            if (account != null && !call.param("name").isEmpty() && !call.param("name").equals(account.name)) {
                throw new ApiServer.Fail("1", "姓名与身份证号不一致");
            }
        }
        faceChecks.put(idcard, System.currentTimeMillis());
        String eventId = call.param("eventId");
        if (user != null && !eventId.isEmpty() && !"1".equals(call.param("isOthers"))) {
            sensitiveAuths.put(user.userId, new String[]{"FACE", String.valueOf(System.currentTimeMillis())});
        }
        JsonObject reply = ok("人脸认证成功");
        reply.addProperty("url", eventUrl.apply(eventId));
        reply.addProperty("jsFunction", "");
        return reply;
    }

    /**
     * 未实名时给出实名认证地址；已实名时给出卡号、社会保障号和医保账号
     */
    private JsonObject cardAccount(ApiServer.Call call) {
        Account account = call.user();
        String areaCode = required(call, "areaCode", "请先选择参保地");
        JsonObject reply = ok("查询成功");
        if ("1".equals(account.identityFlag) || account.idcard == null) {
            reply.addProperty("url", realNameUrl);
        } else {
            // The numbers are made up from the user id rather than read from card records. For
            // example, userId 10001 with areaCode 440100 gives kaxx "A00010001" and ybzh
            // "44010000010001", and sbzh just repeats the ID number.
            reply.addProperty("kaxx", String.format("A%08d", Integer.parseInt(account.userId)));
            reply.addProperty("sbzh", account.idcard);
            reply.addProperty("ybzh", areaCode + String.format("%08d", Integer.parseInt(account.userId)));
        }
        return reply;
    }

    private void matchIdentity(Account account, ApiServer.Call call) {
        if (!call.param("idcard").equalsIgnoreCase(account.idcard) || !call.param("name").equals(account.name)) {
            throw new ApiServer.Fail("1", "姓名或身份证号与当前用户不一致");
        }
    }

    private Account create(String phone, String password, String name, String idcard) {
        Account account = new Account();
        account.userId = String.valueOf(nextUserId++);
        account.phone = phone;
        account.password = password;
        account.passwordDate = System.currentTimeMillis();
        account.name = name.isEmpty() ? null : name;
        account.idcard = idcard.isEmpty() ? null : idcard;
        account.identityFlag = "1";
        accounts.put(account.userId, account);
        return account;
    }

    /**
     * 按手机号或身份证号查找
     */
    private Account byLogname(String logname) {
        for (Account account : accounts.values()) {
            if (logname.equals(account.phone) || logname.equalsIgnoreCase(account.idcard)) {
                return account;
            }
        }
        return null;
    }

    private Account existing(String logname) {
        Account account = byLogname(logname);
        if (account == null) {
            throw new ApiServer.Fail("1", "该用户未注册");
        }
        return account;
    }

    private void dropSessions(Account account) {
        sessions.values().removeIf(session -> session.account == account);
    }

    private static String required(ApiServer.Call call, String key, String msg) {
        String value = call.param(key);
        if (value.isEmpty()) {
            throw new ApiServer.Fail("1", msg);
        }
        return value;
    }

    private static boolean recent(Long time) {
        return time != null && System.currentTimeMillis() - time <= VALID;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    /**
     * 用户账户
     */
    static class Account {
        String userId;
        String phone;
        String password;
        long passwordDate;
        String name;
        String idcard;
        String aab301;
        String identityFlag;
        String deviceNo;

        /**
         * 有姓名和身份证号时为 "1"
         */
        String isReal() {
            return idcard == null ? "0" : "1";
        }
    }

    private static class Session {
        final Account account;
        long lastUse = System.currentTimeMillis();

        Session(Account account) {
            this.account = account;
        }
    }
}
