/*
 * Stub: the sign-in paths (/sso/...) of the backend replacement (BackendServer): password, captcha,
 * SMS-code and external (Taobao/Alipay) login, account creation, passwords, phone change, tokens,
 * SSO tickets, the captcha image host (validateCode.do), and the after-first-login check
 * (/core/mobile/getSign.json).
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fault;
import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class SsoPaths implements BackendServer.Part {

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.route("/sso/authorize/login.do", this::login);
        server.route("/sso/authorize/loginByPhoneCode.do", this::loginByPhoneCode);
        server.route("/sso/authorize/loginByExternal.do", this::loginByExternal);
        server.route("/sso/authorize/loginForBind.do", this::loginForBind);
        server.route("/sso/authorize/alipaySignature.do", this::alipaySignature);
        server.route("/sso/authorize/getAccessToken.do", this::getAccessToken);
        server.route("/sso/authorize/validateAccessToken.do", this::validateAccessToken);
        server.route("/sso/authorize/refreshAccessToken.do", this::refreshAccessToken);
        server.route("/sso/authorize/disableAccessToken.do", this::disableAccessToken);
        server.route("/sso/authorize/getSsoTicket.do", this::getSsoTicket);
        server.route("/sso/accountService/sendVerificationCode.do", this::sendVerificationCode);
        server.route("/sso/accountService/preCreateAccount.do", this::preCreateAccount);
        server.route("/sso/accountService/setPassword.do", this::setPassword);
        server.route("/sso/accountService/resetPassword.do", this::setPassword);
        server.route("/sso/accountService/changePassword.do", this::changePassword);
        server.route("/sso/accountService/updateAccount.do", this::updateAccount);
        server.routePlain("/validateCode.do", this::validateCodeImage);
        server.route("/core/mobile/getSign.json", this::getSign);
    }

    private void checkClient(Call call) {
        if (store.find("clients", "appCode", call.require("appCode")) == null) {
            throw new Fault("1001", "unknown appCode");
        }
    }

    private JSONObject accountOf(String phone) {
        JSONObject account = store.find("accounts", "account", phone);
        if (account == null) throw new Fault("1003", "account does not exist");
        return account;
    }

    /** A one-use code that getAccessToken.do exchanges for a session. */
    private String authCodeFor(JSONObject account) {
        String code = store.newToken();
        store.scratch("authCode:" + code, account.getLongValue("id"));
        return code;
    }

    private static Map<String, Object> tokens(Store.Session session, long life) {
        Map<String, Object> token = new HashMap<String, Object>();
        token.put("accessToken", session.accessToken);
        token.put("refreshToken", session.refreshToken);
        token.put("validityTime", life);
        return token;
    }

    private Map<String, Object> openSession(JSONObject account) {
        return tokens(store.openSession(account.getLongValue("id")),
                store.settings().getLongValue("tokenLifeMillis"));
    }

    /** account and password come RSA-encrypted; validateCode once the captcha is due. */
    private Object login(Call call) {
        checkClient(call);
        JSONObject settings = store.settings();
        String phone = store.decrypt(call.require("account"));
        String password = store.decrypt(call.require("password"));
        JSONObject account = accountOf(phone);
        synchronized (store) {
            long lockedUntil = account.getLongValue("lockedUntil");
            if (lockedUntil > System.currentTimeMillis()) {
                Map<String, String> ext = new HashMap<String, String>();
                ext.put("lockMinute", String.valueOf(settings.getIntValue("lockMinutes")));
                throw new Fault("1203", "account locked", ext);
            }
            int errors = account.getIntValue("errorTime");
            int captchaAfter = settings.getIntValue("captchaAfterErrors");
            if (errors >= captchaAfter && !store.checkCaptcha(phone, call.param("validateCode"))) {
                Map<String, String> ext = new HashMap<String, String>();
                ext.put("needValidateCode", "true");
                throw new Fault("1012", "validate code needed", ext);
            }
            if (account.getString("password") == null) {
                throw new Fault("1252", "password not set");
            }
            if (!account.getString("password").equals(password)) {
                errors++;
                int max = settings.getIntValue("maxErrorTime");
                if (errors >= max) {
                    account.put("errorTime", 0);
                    account.put("lockedUntil",
                            System.currentTimeMillis() + settings.getIntValue("lockMinutes") * 60000L);
                    Map<String, String> ext = new HashMap<String, String>();
                    ext.put("lockMinute", String.valueOf(settings.getIntValue("lockMinutes")));
                    throw new Fault("1203", "account locked", ext);
                }
                account.put("errorTime", errors);
                Map<String, String> ext = new HashMap<String, String>();
                ext.put("errorTime", String.valueOf(errors));
                ext.put("maxErrorTime", String.valueOf(max));
                ext.put("needValidateCode", String.valueOf(errors >= captchaAfter));
                throw new Fault("1200", "account or password wrong", ext);
            }
            account.put("errorTime", 0);
            JSONArray devices = account.getJSONArray("devices");
            if (devices != null && !devices.isEmpty() && !devices.contains(call.param("deviceId"))) {
                throw new Fault("1201", "new device: verify the phone");
            }
        }
        return authCodeFor(account);
    }

    private Object loginByPhoneCode(Call call) {
        checkClient(call);
        String phone = call.require("account");
        JSONObject account = accountOf(phone);
        store.checkSms(phone, "PHONECODE_LOGIN", call.require("phoneCode"));
        synchronized (store) {
            JSONArray devices = account.getJSONArray("devices");
            if (devices != null && !devices.contains(call.param("deviceId"))) {
                devices.add(call.param("deviceId"));
            }
        }
        return authCodeFor(account);
    }

    private Object preCreateAccount(Call call) {
        checkClient(call);
        String phone = call.require("account");
        if (store.find("accounts", "account", phone) != null) {
            throw new Fault("1004", "account already exists");
        }
        store.checkSms(phone, "ACCOUNT_CREATE", call.require("verificationCode"));
        return authCodeFor(createAccount(phone));
    }

    private JSONObject createAccount(String phone) {
        JSONObject account = new JSONObject();
        account.put("id", store.nextId());
        account.put("account", phone);
        account.put("phone", phone);
        account.put("name", phone);
        account.put("type", "buc");
        account.put("devices", new JSONArray());
        synchronized (store) {
            store.table("accounts").add(account);
        }
        return account;
    }

    private Object getAccessToken(Call call) {
        Object id = store.scratch("authCode:" + call.require("authCode"));
        if (id == null) throw new Fault("1204", "auth code illegal");
        store.scratch("authCode:" + call.param("authCode"), null);
        return openSession(store.find("accounts", "id", id));
    }

    /** The user of a live token; accountStatus "1" while no password is set. */
    private Object validateAccessToken(Call call) {
        JSONObject account = store.accountForToken(call.require("accessToken"));
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("id", account.getLongValue("id"));
        user.put("account", account.getString("account"));
        user.put("name", account.getString("name"));
        user.put("type", account.getString("type"));
        user.put("accountStatus", account.getString("password") == null ? "1" : "0");
        return user;
    }

    private Object refreshAccessToken(Call call) {
        Store.Session old = store.session(call.require("accessToken"));
        if (old == null || !old.refreshToken.equals(call.require("refreshToken"))) {
            throw new Fault("1208", "refresh token invalid");
        }
        return tokens(store.refresh(old.refreshToken), store.settings().getLongValue("tokenLifeMillis"));
    }

    private Object disableAccessToken(Call call) {
        store.closeSession(call.require("accessToken"));
        return "true";
    }

    private Object getSsoTicket(Call call) {
        JSONObject account = call.account("accessToken");
        String ticket = store.newToken();
        store.scratch("ssoTicket:" + ticket, account.getLongValue("id"));
        return ticket;
    }

    /** Sends (stores) a 6-digit code for the phone; the type says which job will check it. */
    private Object sendVerificationCode(Call call) {
        checkClient(call);
        String phone = call.require("account");
        String type = call.require("type");
        boolean exists = store.find("accounts", "account", phone) != null;
        if (("ACCOUNT_CREATE".equals(type) || "ACCOUNT_UPDATE".equals(type)) && exists) {
            throw new Fault("1004", "account already exists");
        }
        if (("PHONECODE_LOGIN".equals(type) || "CHANGE_PASSWORD".equals(type)) && !exists) {
            throw new Fault("1003", "account does not exist");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Fault("1002", "cannot send a code to this number");
        }
        store.sendSms(phone, type);
        return "true";
    }

    /** setPassword.do and resetPassword.do: the new password of the token's account. */
    private Object setPassword(Call call) {
        JSONObject account = call.account("__accesstoken");
        String password = call.require("newPassword");
        synchronized (store) {
            account.put("password", password);
        }
        return "true";
    }

    private Object changePassword(Call call) {
        JSONObject account = call.account("__accesstoken");
        if (!call.require("oldPassword").equals(account.getString("password"))) {
            throw new Fault("1020", "old password wrong");
        }
        synchronized (store) {
            account.put("password", call.require("newPassword"));
        }
        return "true";
    }

    /** Moves the account to a new phone checked by SMS (the app then logs out itself). */
    private Object updateAccount(Call call) {
        JSONObject account = call.account("__accesstoken");
        String phone = call.require("newAccount");
        if (store.find("accounts", "account", phone) != null) {
            throw new Fault("1004", "account already exists");
        }
        store.checkSms(phone, "ACCOUNT_UPDATE", call.require("verificationCode"));
        synchronized (store) {
            account.put("account", phone);
            account.put("phone", phone);
        }
        return "true";
    }

    /**
     * eAuthCode is what the sign-in SDK handed the app: "TYPE:uid". A linked external user logs
     * in; an unlinked one gets 1013 with a bind code and its phone.
     */
    private Object loginByExternal(Call call) {
        checkClient(call);
        String type = call.require("type");
        String code = call.require("eAuthCode");
        if (!code.startsWith(type + ":")) throw new Fault("1204", "auth code illegal");
        JSONObject external = null;
        for (JSONObject row : store.where("externalUsers", "type", type)) {
            if (row.getString("uid").equals(code.substring(type.length() + 1))) external = row;
        }
        if (external == null) throw new Fault("1204", "auth code illegal");
        if (external.get("accountId") != null) {
            return openSession(store.find("accounts", "id", external.get("accountId")));
        }
        String bindCode = store.newToken();
        store.scratch("bind:" + bindCode, external);
        Map<String, String> ext = new HashMap<String, String>();
        ext.put("authCode", bindCode);
        ext.put("phoneNumber", external.getString("phone"));
        throw new Fault("1013", "bind a phone first", ext);
    }

    /** Links the external user of the bind code to the phone's account (made if new). */
    private Object loginForBind(Call call) {
        checkClient(call);
        Object external = store.scratch("bind:" + call.require("authCode"));
        if (external == null) throw new Fault("1204", "auth code illegal");
        String phone = call.require("account");
        store.checkSms(phone, "EXTERNAL_BIND", call.require("validateCode"));
        store.scratch("bind:" + call.param("authCode"), null);
        JSONObject account = store.find("accounts", "account", phone);
        if (account == null) account = createAccount(phone);
        synchronized (store) {
            ((JSONObject) external).put("accountId", account.getLongValue("id"));
        }
        return openSession(account);
    }

    /** After a first login: whether the account's phone has valid park or company invitations. */
    private Object getSign(Call call) {
        JSONObject account = call.account("accessToken");
        boolean park = false;
        boolean company = false;
        for (JSONObject invitation : store.where("invitations", "phone", account.getString("phone"))) {
            if (InvitationPaths.valid(invitation)) {
                park |= "park".equals(invitation.getString("type"));
                company |= "company".equals(invitation.getString("type"));
            }
        }
        Map<String, Object> sign = new HashMap<String, Object>();
        sign.put("parkInvitation", park);
        sign.put("compInvitation", company);
        return sign;
    }

    /** Signs the app's Alipay auth string with the server key (SHA1withRSA, base64). */
    private Object alipaySignature(Call call) throws Exception {
        checkClient(call);
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getDecoder().decode(store.settings().getString("rsaPrivateKey")))));
        signature.update(call.require("signString").getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    /**
     * The captcha host: securityToken is "phone|appCode|millis" encrypted with the login key; a
     * new 4-digit code is kept for the phone and drawn as a PNG (seven-segment digits).
     */
    private Object validateCodeImage(Call call) throws Exception {
        String[] parts = store.decrypt(call.require("securityToken")).split("\\|");
        if (parts.length != 3 || store.find("clients", "appCode", parts[1]) == null) {
            return Reply.json(400, BackendServer.bucError("InvalidToken", "bad securityToken"));
        }
        String code = store.newCaptcha(parts[0]);
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x1f, 0x3a, 0x93));
        // segments a..g of each digit, as bits 0..6
        int[] masks = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        for (int i = 0; i < code.length(); i++) {
            int m = masks[code.charAt(i) - '0'];
            int x = 8 + i * 23;
            int y = 6;
            if ((m & 1) != 0) g.fillRect(x + 2, y, 12, 3);
            if ((m & 2) != 0) g.fillRect(x + 14, y + 2, 3, 12);
            if ((m & 4) != 0) g.fillRect(x + 14, y + 15, 3, 12);
            if ((m & 8) != 0) g.fillRect(x + 2, y + 26, 12, 3);
            if ((m & 16) != 0) g.fillRect(x, y + 15, 3, 12);
            if ((m & 32) != 0) g.fillRect(x, y + 2, 3, 12);
            if ((m & 64) != 0) g.fillRect(x + 2, y + 13, 12, 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }
}
