// Stand-in for the backend's content service: adverts, menus, services, notices, news, areas, legal persons.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import static stub.server.ApiServer.ok;
import static stub.server.ApiServer.reply;

/**
 * 内容服务：数据来自数据文件，按请求参数（区划、栏目、主题、关键字、页码）筛选和分页。
 * 事项（events）带 areas 时只在这些区划提供，不带时各区划都提供。
 */
class Content {

    private final JsonObject data;
    private final Accounts accounts;
    private final Map<String, Integer> eventUses = new HashMap<>();
    private final Map<String, Integer> searchHits = new HashMap<>();
    private final Map<String, Set<String>> readMessages = new HashMap<>();
    private final Map<String, JsonObject> firstOpenRecords = new HashMap<>();
    private final List<JsonObject> legalApplies = new ArrayList<>();

    Content(JsonObject data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
        // Lets Accounts look up an event's url by id; an unknown id gives "".
        accounts.eventUrl = id -> {
            JsonObject event = event(id);
            return event == null ? "" : text(event, "url");
        };
        for (JsonElement apply : data.getAsJsonArray("legalApplies")) {
            // Deep copies, so later status changes from legalAudit and new applies never touch the
            // loaded data.
            legalApplies.add(apply.getAsJsonObject().deepCopy());
        }
    }

    void register(Map<String, Function<ApiServer.Call, JsonObject>> handlers) {
        handlers.put("advertisement", call -> {
            String today = LocalDate.now().toString();
            // LocalDate gives ISO yyyy-MM-dd text, so the string comparison orders days correctly
            // only if the data uses the same zero-padded form. Both bounds are inclusive.
            return listReply("lists", filter("advertisement", item -> text(item, "startDate").compareTo(today) <= 0
                    && text(item, "endDate").compareTo(today) >= 0), "advPic", "advType", "advTitle", "landingPage",
                    "turnRound", "skipMode", "pageUrl", "displayDuration");
        });
        handlers.put("banner", call -> banners("home"));
        handlers.put("businessBannerQuery", call -> banners("business"));
        handlers.put("HomeShufflingPicture", call -> listReply("lists", data.getAsJsonArray("pictures")));
        handlers.put("homeItem", call -> listReply("homeItem", data.getAsJsonArray("homeItems")));
        handlers.put("HomeSpecial", call -> listReply("list", filter("entrances", inArea(call)), "url"));
        handlers.put("handLines", call -> {
            JsonObject notices = data.getAsJsonObject("notices");
            JsonObject reply = listReply("list", notices.getAsJsonArray("list"));
            reply.addProperty("moreUrl", text(notices, "moreUrl"));
            return reply;
        });
        // Every event must carry a boolean hot field, or getAsBoolean throws and the call ends as
        // 400. An empty userType matches every event.
        handlers.put("rmfw", call -> listReply("list", menus(filter("events", inArea(call).and(item -> item.get("hot").getAsBoolean()
                && (call.param("userType").isEmpty() || call.param("userType").equals(text(item, "userType"))))))));
        handlers.put("businessDealt", this::categories);
        handlers.put("BusinessDealtNew", this::categories);
        handlers.put("BusinessSpecialNew", call -> listReply("list", filter("specials", inArea(call)), "name", "img", "url"));
        handlers.put("businessButton", call -> listReply("list", data.getAsJsonArray("buttons")));
        handlers.put("ServiceEvent", call -> {
            JsonObject reply = ok("查询成功");
            copy(data.getAsJsonObject("serviceEvent"), reply, "eventId", "otherUrl");
            return reply;
        });
        handlers.put("FirstOpenRecordSave", call -> {
            if (call.param("deviceNum").isEmpty()) {
                throw new ApiServer.Fail("1", "缺少设备号");
            }
            firstOpenRecords.put(call.param("deviceNum"), call.params);
            return ok("保存成功");
        });
        handlers.put("themeAll", call -> {
            JsonArray themes = new JsonArray();
            for (JsonElement theme : data.getAsJsonArray("themes")) {
                String code = text(theme.getAsJsonObject(), "code");
                // A theme is listed only when at least one event in the caller's area carries its
                // code.
                if (filter("events", inArea(call).and(inTheme(code))).size() > 0) {
                    themes.add(theme);
                }
            }
            return listReply("list", themes);
        });
        handlers.put("myService", this::myService);
        handlers.put("checkAuth", this::checkAuth);
        handlers.put("LifecycleThemeEvents", this::themeEvents);
        handlers.put("SceneServiceThemeEvents", this::themeEvents);
        handlers.put("getInformationType", call -> listReply("list", filter("channels",
                item -> call.param("businessType").equals(text(item, "businessType"))), "channelType", "title"));
        handlers.put("information", this::information);
        handlers.put("informationHeatSearch", call -> {
            List<JsonObject> news = list(filter("news", item -> true));
            // The negated heat sorts the list from hottest to coldest; only the first ten are
            // returned.
            news.sort(Comparator.comparing(item -> -heat(item)));
            return listReply("informations", page(news, 1, 10), "title", "redirectUrl");
        });
        handlers.put("area", call -> listReply("list", data.getAsJsonArray("areas")));
        handlers.put("queryDictionary", call -> {
            JsonArray items = data.getAsJsonObject("dictionaries").getAsJsonArray(call.param("type"));
            if (items == null) {
                throw new ApiServer.Fail("1", "字典类型不存在");
            }
            return listReply("dicList", items);
        });
        handlers.put("authentication", call -> listReply("data", data.getAsJsonArray("authChannels")));
        handlers.put("menuItem", call -> listReply("menuItem", data.getAsJsonArray("mineMenus")));
        handlers.put("GetAppVersionInside", call -> {
            JsonArray versions = filter("appVersions", item -> call.param("clientDevice").equals(text(item, "clientDevice")));
            if (versions.size() == 0) {
                throw new ApiServer.Fail("1", "暂无版本信息");
            }
            JsonObject reply = ok("查询成功");
            copy(versions.get(0).getAsJsonObject(), reply, "appVersion", "downloadUrl", "isMust", "updateContent");
            return reply;
        });
        handlers.put("message", this::messages);
        handlers.put("messageCount", call -> {
            // call.user() makes this need a valid login (otherwise 200001), unlike message, which
            // also works without one.
            Set<String> read = readMessages.getOrDefault(call.user().userId, new HashSet<>());
            JsonObject reply = ok("查询成功");
            reply.addProperty("count", String.valueOf(filter("messages", item -> !read.contains(text(item, "id"))).size()));
            return reply;
        });
        handlers.put("legalInfoVerify", call -> {
            legalPerson(call);
            return ok("企业及法人信息核验通过");
        });
        handlers.put("legalRegister", this::legalRegister);
        handlers.put("legalInfoQuery", call -> {
            String name = call.param("name");
            String certNo = call.param("certNo");
            JsonArray applies = new JsonArray();
            for (JsonObject apply : legalApplies) {
                // The person's name must match exactly, while certNo ignores case. Only applies
                // still in status "0" count.
                if ("0".equals(text(apply, "status")) && name.equals(text(apply, "name"))
                        && certNo.equalsIgnoreCase(text(apply, "certNo"))) {
                    applies.add(copy(apply, new JsonObject(), "applyId", "companyName", "companyCertNo", "companyNo",
                            "name", "certNo", "mobile", "bindInfos"));
                }
            }
            if (applies.size() == 0) {
                throw new ApiServer.Fail("1", "未查询到待审核的法人注册申请");
            }
            return listReply("data", applies);
        });
        handlers.put("legalAudit", call -> {
            for (JsonObject apply : legalApplies) {
                if ("0".equals(text(apply, "status")) && call.param("applyId").equals(text(apply, "applyId"))) {
                    if (!"1".equals(call.param("isPass")) && !"2".equals(call.param("isPass"))) {
                        throw new ApiServer.Fail("1", "请选择审核结果");
                    }
                    // Both "1" (passed) and "2" (returned) move the apply out of status "0", so
                    // auditing the same applyId again fails with the last message below.
                    apply.addProperty("status", call.param("isPass"));
                    return ok("1".equals(call.param("isPass")) ? "审核通过" : "已打回");
                }
            }
            throw new ApiServer.Fail("1", "该申请不存在或已审核");
        });
    }

    private JsonObject banners(String position) {
        return listReply("list", filter("banners", item -> position.equals(text(item, "position"))),
                "id", "eventId", "title", "img", "type", "url", "userLevel");
    }

    /**
     * 业务分类：先是热门事项（RMFW），再是数据文件中的各分类；只列出本区划有事项的分类
     */
    private JsonObject categories(ApiServer.Call call) {
        JsonArray result = new JsonArray();
        JsonObject hot = new JsonObject();
        hot.addProperty("code", "RMFW");
        hot.addProperty("name", "热门服务");
        addCategory(result, hot, filter("events", inArea(call).and(item -> item.get("hot").getAsBoolean())));
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            addCategory(result, category, filter("events", inArea(call).and(item -> text(category, "code").equals(text(item, "category")))));
        }
        return listReply("data", result);
    }

    private void addCategory(JsonArray result, JsonObject category, JsonArray events) {
        if (events.size() > 0) {
            JsonObject item = copy(category, new JsonObject(), "code", "name", "img");
            item.add("list", menus(events));
            result.add(item);
        }
    }

    /**
     * 本区划可办的事项，按办理次数从多到少
     */
    private JsonObject myService(ApiServer.Call call) {
        List<JsonObject> events = list(filter("events", inArea(call).and(item -> !text(item, "url").isEmpty())));
        events.sort(Comparator.comparing(item -> -eventUses.getOrDefault(text(item, "id"), 0)));
        JsonArray list = new JsonArray();
        for (JsonObject event : events) {
            JsonObject item = copy(event, new JsonObject(), "type", "url", "userLevel", "isHot", "star", "themeName");
            item.addProperty("eventId", text(event, "id"));
            item.addProperty("eventName", text(event, "name"));
            item.addProperty("icon", text(event, "img"));
            item.addProperty("useNum", String.valueOf(eventUses.getOrDefault(text(event, "id"), 0)));
            list.add(item);
        }
        JsonObject reply = listReply("list", list);
        reply.addProperty("addUrl", data.get("myServiceAddUrl").getAsString());
        return reply;
    }

    /**
     * 事项权限检查：code "1" 表示等级不足，userLevel 为需要的等级；code "0" 时 userLevel 为
     * "3"/"4" 表示还需敏感操作认证（"4" 时 aliveType 为活体方式），为空表示直接办理
     */
    private JsonObject checkAuth(ApiServer.Call call) {
        Accounts.Account user = call.user();
        JsonObject event = event(call.param("eventId"));
        JsonObject reply;
        if (event == null || !inArea(call).test(event)) {
            reply = reply("1", "该事项在本地区暂未开通");
            reply.addProperty("userLevel", "");
            return reply;
        }
        // The use is counted before the level check, so even a refused attempt raises the event in
        // myService's order.
        eventUses.merge(text(event, "id"), 1, Integer::sum);
        int level = Integer.parseInt(text(event, "userLevel"));
        int needed = Math.min(level, 3);
        // Example: an event at level 4 needs identityFlag 3. A user at 3 passes with userLevel "4"
        // plus its aliveType; a user at 2 gets code "1" with userLevel "3".
        if (Integer.parseInt(user.identityFlag) < needed) {
            reply = reply("1", "您的认证等级不足，请先完成认证");
            reply.addProperty("userLevel", String.valueOf(needed));
        } else {
            reply = ok("校验通过");
            reply.addProperty("userLevel", level >= 3 ? String.valueOf(level) : "");
            reply.addProperty("aliveType", text(event, "aliveType"));
        }
        return reply;
    }

    private JsonObject themeEvents(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        List<JsonObject> events = list(filter("events", inTheme(call.param("themeCode"))));
        // Unlike themeAll, this ignores areaCode and lists the theme's events from every area.
        for (JsonObject event : page(events, call.intParam("page", 1), call.intParam("pageSize", 10))) {
            JsonObject item = copy(event, new JsonObject(), "type", "userLevel");
            item.addProperty("eventCode", text(event, "code"));
            item.addProperty("eventIcon", text(event, "img"));
            item.addProperty("eventId", text(event, "id"));
            item.addProperty("eventName", text(event, "name"));
            item.addProperty("eventUrl", text(event, "url"));
            list.add(item);
        }
        return listReply("data", list);
    }

    /**
     * 资讯分页（页码从 0 起）：按栏目和标题关键字筛选，按发布时间从新到旧；被关键字搜到的资讯计入热度
     */
    private JsonObject information(ApiServer.Call call) {
        String channel = call.param("channelType");
        String keyWord = call.param("keyWord");
        List<JsonObject> news = list(filter("news", item -> (channel.isEmpty() || channel.equals(text(item, "channelType")))
                && text(item, "title").contains(keyWord)));
        news.sort(Comparator.comparing(item -> -Long.parseLong(text(item, "publishedTime"))));
        if (!keyWord.isEmpty()) {
            for (JsonObject item : news) {
                // Every matching title counts a hit, not only those on the returned page. Hits are
                // kept per title, so news items with the same title share their heat.
                searchHits.merge(text(item, "title"), 1, Integer::sum);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalSize", news.size());
        // pageNum here counts from 0: pageNum 0 with pageSize 10 returns items 0 to 9. totalSize
        // counts all matches before paging.
        page.add("data", pick(toArray(page(news, call.intParam("pageNum", 0) + 1, call.intParam("pageSize", 10))),
                "title", "informationType", "publishedTime", "redirectUrl", "shareUrl", "sourceType", "files"));
        JsonObject reply = ok("查询成功");
        reply.add("page", page);
        return reply;
    }

    /**
     * 消息分页，从新到旧；已登录时把本页记为已读
     */
    private JsonObject messages(ApiServer.Call call) {
        List<JsonObject> messages = list(filter("messages", item -> true));
        messages.sort(Comparator.comparing((JsonObject item) -> text(item, "createTime")).reversed());
        messages = page(messages, call.intParam("pageNum", 1), call.intParam("pageSize", 10));
        Accounts.Account user = accounts.byToken(call.token);
        if (user != null) {
            for (JsonObject message : messages) {
                // Only the messages on the returned page become read, so messageCount drops page
                // by page.
                readMessages.computeIfAbsent(user.userId, key -> new HashSet<>()).add(text(message, "id"));
            }
        }
        return listReply("list", toArray(messages));
    }

    private void legalPerson(ApiServer.Call call) {
        for (JsonElement element : data.getAsJsonArray("legalPersons")) {
            JsonObject person = element.getAsJsonObject();
            boolean same = true;
            for (String key : new String[]{"companyName", "companyCertNo", "companyNo", "name", "certNo"}) {
                // All five fields must match the same person, ignoring case. The mobile number is
                // checked only for its length of 11.
                same &= call.param(key).equalsIgnoreCase(text(person, key));
            }
            if (same) {
                if (call.param("mobile").length() != 11) {
                    throw new ApiServer.Fail("1", "请输入正确的手机号码");
                }
                return;
            }
        }
        throw new ApiServer.Fail("1", "企业信息与法人信息不一致");
    }

    private JsonObject legalRegister(ApiServer.Call call) {
        legalPerson(call);
        for (JsonObject apply : legalApplies) {
            if ("0".equals(text(apply, "status")) && call.param("companyCertNo").equalsIgnoreCase(text(apply, "companyCertNo"))) {
                throw new ApiServer.Fail("1", "该企业已有待审核的申请");
            }
        }
        JsonObject apply = copy(call.params, new JsonObject(), "companyName", "companyCertNo", "companyNo", "name", "certNo", "mobile", "bindInfos");
        // Entries are never removed, so the id is one past the count; with two seeded applies the
        // first new one gets "3".
        apply.addProperty("applyId", String.valueOf(legalApplies.size() + 1));
        apply.addProperty("status", "0");
        legalApplies.add(apply);
        return ok("法人注册申请已提交，请等待法人审核");
    }

    private JsonObject event(String id) {
        JsonArray events = filter("events", item -> text(item, "id").equals(id));
        return events.size() == 0 ? null : events.get(0).getAsJsonObject();
    }

    private int heat(JsonObject news) {
        return news.get("heat").getAsInt() + searchHits.getOrDefault(text(news, "title"), 0);
    }

    /**
     * 请求 areaCode 为空时不限区划
     */
    private static Predicate<JsonObject> inArea(ApiServer.Call call) {
        String area = call.param("areaCode");
        // Items without an areas list match every area.
        return item -> area.isEmpty() || !item.has("areas") || item.getAsJsonArray("areas").contains(new JsonPrimitive(area));
    }

    private static Predicate<JsonObject> inTheme(String code) {
        return item -> item.has("themes") && item.getAsJsonArray("themes").contains(new JsonPrimitive(code));
    }

    private JsonArray filter(String key, Predicate<JsonObject> test) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(key)) {
            if (test.test(element.getAsJsonObject())) {
                result.add(element);
            }
        }
        return result;
    }

    private static List<JsonObject> list(JsonArray items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : items) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /**
     * 事项转为菜单项，事项编号同时作为 eventId
     */
    private static JsonArray menus(JsonArray events) {
        JsonArray result = pick(events, "id", "code", "name", "img", "type", "url", "userLevel");
        for (JsonElement item : result) {
            item.getAsJsonObject().addProperty("eventId", text(item.getAsJsonObject(), "id"));
        }
        return result;
    }

    /**
     * 第 pageNum 页（从 1 起），每页 pageSize 条
     */
    private static List<JsonObject> page(List<JsonObject> items, int pageNum, int pageSize) {
        // Example: 25 items, pageNum 3, pageSize 10 give from 20 to 25, i.e. 5 items. pageNum 0 or
        // below clamps to the first page, and a page past the end is empty. The result is a
        // subList view of items.
        int from = Math.min(items.size(), Math.max(0, (pageNum - 1) * pageSize));
        return items.subList(from, Math.min(items.size(), from + pageSize));
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static JsonObject listReply(String field, JsonArray items, String... keys) {
        JsonObject reply = ok("查询成功");
        reply.add(field, keys.length == 0 ? items : pick(items, keys));
        return reply;
    }

    private static JsonObject listReply(String field, List<JsonObject> items, String... keys) {
        return listReply(field, toArray(items), keys);
    }

    private static JsonArray pick(JsonArray items, String... keys) {
        JsonArray result = new JsonArray();
        for (JsonElement element : items) {
            result.add(copy(element.getAsJsonObject(), new JsonObject(), keys));
        }
        return result;
    }

    private static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // Unlike ApiServer.Call.text, a non-primitive value throws here.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
