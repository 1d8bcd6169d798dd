// Stand-in for the app's backend: answers what StubServer receives. Form-encoded POSTs to the
// endpoints of TheNote get {"code", "msg", "data"} JSON (2000 = success); users, tokens,
// collections and articles live in memory, fortune requests go to Fortune. GETs fetch the
// article pages, the share page and solid-colour PNGs for any *.png path.
package com.calnovex.jydycs.stub;

import com.calnovex.jydycs.httputils.TheNote;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.time.DateTimeException;
import java.util.*;
import java.util.function.Function;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Backend implements HttpHandler {

    /** A request: its form parameters and its token header. */
    record Req(Map<String, String> params, String token) {
        /** The parameter; a missing or empty one answers 4000. */
        String get(String key) {
            String v = params.get(key);
            if (v == null || v.isEmpty()) throw new Fail(4000, "缺少参数" + key);
            return v;
        }

        int num(String key) {
            return Integer.parseInt(get(key));
        }
    }

    record Reply(int code, String msg, Object data) {
    }

    /** Ends a request with another code than 2000. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private record User(String uid, String phone, String password, Set<Integer> cols) {
    }

    private static final class Art {
        final int id, cate;
        final String title;
        int readNum;

        Art(int id, int cate, String title) {
            this.id = id;
            this.cate = cate;
            this.title = title;
            readNum = id * 73 % 900 + 100;
        }
    }

    private final String base = TheNote.BASE_URL;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Art> arts = new ArrayList<>();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    Backend(List<String[]> advice) {
        String[] pre = {"如何面对", "怎样走出", "读懂你的", "告别"}, topic = {"焦虑", "拖延", "孤独", "自卑", "压力", "失眠", "嫉妒"};
        for (int i = 0; i < 21; i++) add(2, pre[i % 4] + topic[i % 7]);
        add(3, "属鼠人的性格", "属虎人的运势", "属龙人的财运", "属猴人的爱情");
        add(5, "白羊座的爱情观", "金牛座的理财观", "狮子座的事业运", "天蝎座的友情");
        add(6, "什么是天干地支", "五行生克入门", "纳音五行详解", "十神的含义");

        route(TheNote.login, this::login);
        route(TheNote.USERTokenLogin, q -> session(q.params().get("token")));
        route(TheNote.addAdvice, q -> {
            advice.add(new String[]{user(q).uid(), q.get("content")});
            return null;
        });
        route(TheNote.hotArtList, q -> arts.stream().sorted(Comparator.comparingInt(a -> -a.readNum)).limit(8).map(this::item).toList());
        route(TheNote.cateArtList, q -> {
            user(q);
            int cate = q.num("cateId"), size = q.num("pageSize");
            return obj("list", arts.stream().filter(a -> a.cate == cate).skip((q.num("page") - 1L) * size).limit(size).map(this::item).toList());
        });
        route(TheNote.ArtInfo, q -> {
            User u = user(q);
            Art a = art(q.get("artId"));
            a.readNum++;
            return obj("id", a.id, "title", a.title, "content_url", page(a), "is_col", u.cols().contains(a.id) ? "1" : "0");
        });
        route(TheNote.articleCollection, q -> {
            User u = user(q);
            Art a = art(q.get("artId"));
            boolean now = u.cols().add(a.id);
            if (!now) u.cols().remove(a.id);
            return new Reply(2000, now ? "收藏成功" : "取消收藏", obj("is_del", now ? 1 : 0));
        });
        route(TheNote.CollectionList, q -> user(q).cols().stream().map(id -> item(arts.get(id - 1))).toList());
        route(TheNote.eightFortune, Fortune::eightFortune);
        route(TheNote.nameAnalysis, Fortune::nameAnalysis);
        route(TheNote.wedding, Fortune::wedding);
        route(TheNote.PARSINGPHONE, q -> Fortune.number("手机号码", q.get("phoneNum")));
        route(TheNote.PARSINGCARD, q -> Fortune.number("身份证号码", q.get("idCard")));
        route(TheNote.PARSINGQQ, q -> Fortune.number("QQ号码", q.get("qqNum")));
        route(TheNote.parsingLicensePlateNumber, q -> Fortune.number("车牌号码", q.get("province") + q.get("letter") + q.get("number")));
        route(TheNote.bloodType, Fortune::bloodType);
        route(TheNote.chineseZodiac, Fortune::chineseZodiac);
        route(TheNote.fingerprintFortune, Fortune::fingerprint);
        route(TheNote.searchDream, Fortune::searchDream);
        route(TheNote.showDream, Fortune::showDream);
        route(TheNote.birthday, Fortune::birthday);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void add(int cate, String... titles) {
        for (String t : titles) arts.add(new Art(arts.size() + 1, cate, t));
    }

    private void route(String url, Function<Req, Object> handler) {
        routes.put(URI.create(url).getPath(), handler);
    }

    private Object login(Req q) {
        String phone = q.get("phone"), password = q.get("password");
        User u = users.computeIfAbsent(phone, p -> new User(String.valueOf(1001 + users.size()), p, password, new LinkedHashSet<>()));
        if (!u.password().equals(password)) throw new Fail(4001, "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return session(token);
    }

    /** Login_result data for a token this server issued. */
    private Object session(String token) {
        User u = user(token);
        return obj("token", token, "userInfo", obj("uid", u.uid(), "nickName", "用户" + u.phone().substring(Math.max(0, u.phone().length() - 4)),
                "headimgurl", base + "img/head" + u.uid() + ".png"));
    }

    private User user(Req q) {
        return user(q.token());
    }

    private User user(String token) {
        User u = tokens.get(token);
        if (u == null) throw new Fail(4010, "登录已过期，请重新登录");
        return u;
    }

    private Art art(String id) {
        int i = Integer.parseInt(id);
        if (i < 1 || i > arts.size()) throw new Fail(4004, "文章不存在");
        return arts.get(i - 1);
    }

    private Object item(Art a) {
        return obj("id", a.id, "title", a.title, "readNum", a.readNum, "thumbnail", List.of(thumb(a)));
    }

    private String thumb(Art a) {
        return base + "img/art" + a.id + ".png";
    }

    private String page(Art a) {
        return base + "art/" + a.id + ".html";
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "text/html; charset=utf-8";
        int status = 200;
        byte[] body;
        Function<Req, Object> handler = routes.get(path);
        if (handler != null) {
            Map<String, String> params = new HashMap<>();
            for (String kv : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
            Object reply;
            try {
                Object data = handler.apply(new Req(params, ex.getRequestHeaders().getFirst("token")));
                reply = data instanceof Reply ? data : new Reply(2000, "成功", data);
            } catch (Fail f) {
                reply = new Reply(f.code, f.getMessage(), null);
            } catch (IllegalArgumentException | DateTimeException e) {
                reply = new Reply(4000, "参数错误", null);
            }
            type = "application/json; charset=utf-8";
            body = gson.toJson(reply).getBytes(UTF_8);
        } else if (path.endsWith(".png")) {
            type = "image/png";
            body = png(Color.HSBtoRGB((path.hashCode() & 0xff) / 256f, 0.4f, 0.9f));
        } else {
            String page = path.equals(URI.create(TheNote.SHARE_URL).getPath()) ? "<h3>一起来测一测</h3><img src=\"" + TheNote.SHARE_LOGO_URL + "\">" : null;
            for (Art a : arts) {
                if (path.equals(URI.create(page(a)).getPath())) page = "<h3>" + a.title + "</h3><img src=\"" + thumb(a) + "\" width=\"100%\"><p>认识自己，从了解开始。</p>";
            }
            if (page == null) status = 404;
            body = (page == null ? "not found" : "<!DOCTYPE html><meta charset=\"utf-8\">" + page).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** A small PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[64 * 64];
        Arrays.fill(px, rgb);
        img.setRGB(0, 0, 64, 64, px, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
