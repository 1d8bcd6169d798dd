// Stand-in for the app's backend: the fortune readings. Each answer is worked out from the request
// by simple formulas (the cycle of sixty 甲子, relations of the twelve branches, digit sums) and
// short phrase tables; it is no real fortune engine.
package com.calnovex.jydycs.stub;

import com.calnovex.jydycs.stub.Backend.Fail;
import com.calnovex.jydycs.stub.Backend.Req;

import java.time.LocalDate;
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import static com.calnovex.jydycs.stub.Backend.obj;

final class Fortune {

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸", ZHI = "子丑寅卯辰巳午未申酉戌亥", SX = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    /** The five elements in the order of the stems (甲乙 木, 丙丁 火, ...): each generates the next. */
    private static final String WX = "木火土金水", ZHI_WX = "水土木木土火火土金金土水";
    /** The main stem hidden in each branch. */
    private static final String ZHI_GAN = "癸己甲乙戊丙丁己庚辛戊壬";
    /** The 纳音 of each pair of 甲子, three characters each. */
    private static final String NAYIN = "海中金炉中火大林木路旁土剑锋金山头火涧下水城头土白蜡金杨柳木泉中水屋上土霹雳火松柏木长流水"
            + "砂中金山下火平地木壁上土金箔金覆灯火天河水大驿土钗钏金桑柘木大溪水沙中土天上火石榴木大海水";
    private static final String SHISHEN = "比肩劫财食神伤官偏财正财七杀正官偏印正印";
    private static final String[] TRAIT = "仁厚正直 热情开朗 稳重守信 刚毅果决 聪慧灵活".split(" ");
    private static final String[] DIR = "东方 南方 中央 西方 北方".split(" ");
    private static final String[] SEASON = "春季，志向远大 夏季，热情进取 秋季，果断务实 冬季，沉静多思".split(" ");
    private static final String[] REL = "六合 三合 相冲 相害 比和 平和".split(" ");
    private static final String[] REL_TXT = "天生一对 志趣相投 需多包容 宜多沟通 性情相近 细水长流".split(" ");
    private static final int[] REL_SCORE = {16, 15, 5, 6, 12, 10};
    private static final String SX_TRAIT = "机灵踏实勇猛温和大气睿智奔放温柔聪明勤奋忠诚憨厚";
    private static final String[][] WEDDING_KEYS = {{"name", "gongli1", "shengxiao1", "m_n", "erzi", "m_nfw", "zhishishen1", "qianzao1", "shishen_for1"},
            {"name_a", "gongli2", "shengxiao2", "m_v", "erzi_a", "m_vfw", "zhishishen2", "qianzao2", "shishen_for2"}};
    private static final List<String> BLOOD = List.of("A", "B", "O", "AB");
    private static final String[] BLOOD_TRAIT = "细心稳重 随性乐观 热情果断 理性独特".split(" ");
    /** The numbers of 81 数理 held lucky. */
    private static final String LUCKY = " 1 3 5 6 7 8 11 13 15 16 17 18 21 23 24 25 29 31 32 33 35 37 39 41 45 47 48 52 57 61 63 65 67 68 ";
    private static final String[] GOOD = "财运亨通 贵人相助 稳健发展 万事如意".split(" "), BAD = "波折较多 劳而少获 起伏不定 运势平淡".split(" ");
    private static final String[] FINGER = "拇指 食指 中指 无名指 小指".split(" ");
    private static final String FINGER_FIELD = "意志事业人缘财运家庭";
    private static final String[] DOU = "平平安安 先苦后甜 衣食无忧 家业兴旺 开拓有成 可成大业".split(" ");
    private static final String[] DREAMS = ("蛇|将有意外之财 大水|财源滚滚 掉牙|宜关心家人健康 飞|运势上升 考试|需放松心情 鱼|年年有余 "
            + "下雨|好事临近 猫|提防小人 狗|将得朋友帮助 着火|事业兴旺 结婚|生活将有变化 蛇咬|贵人就在身边").split(" ");
    /** The day each month's second sign starts, and the signs from 摩羯 to 摩羯. */
    private static final int[] CUT = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String XZ = "摩羯水瓶双鱼白羊金牛双子巨蟹狮子处女天秤天蝎射手摩羯";
    private static final String[] PLANET = "土星 天王星 海王星 火星 金星 水星 月亮 太阳 水星 金星 冥王星 木星 土星".split(" ");
    /** Per element of the signs: its name, nature, health, advice, strengths and weaknesses. */
    private static final String[][] GROUP = {{"土象", "踏实可靠", "注意脾胃，饮食规律", "学会放松，给自己留些时间", "务实、有耐心", "固执、保守"},
            {"风象", "思维敏捷", "注意呼吸道，少熬夜", "制定计划，一步一步实现目标", "聪明、善于沟通", "善变、缺乏耐性"},
            {"水象", "感情细腻", "注意肾脏，调节情绪", "相信直觉，勇敢做出选择", "体贴、重感情", "敏感、情绪化"},
            {"火象", "热情奔放", "注意心血管，劳逸结合", "多倾听，遇事三思而行", "积极、果断", "冲动、急躁"}};
    private static final String[] TAROT = "愚者 魔术师 女祭司 皇后 皇帝 教皇 恋人 战车 力量 隐者 命运之轮 正义 倒吊人 死神 节制 恶魔 高塔 星星 月亮 太阳 审判 世界".split(" ");
    private static final String[] JINGSI = "知足常乐 心宽天地宽 尽力而为，顺其自然 善待他人".split(" ");

    /** The index into the sixty 甲子 of a stem and a branch of the same parity. */
    private static int pillar(int gan, int zhi) {
        return Math.floorMod(6 * gan - 5 * zhi, 60);
    }

    private static String gz(int i) {
        return "" + GAN.charAt(i % 10) + ZHI.charAt(i % 12);
    }

    private static String nayin(int i) {
        return NAYIN.substring(i / 2 * 3, i / 2 * 3 + 3);
    }

    private static String sx(int i) {
        return SX.substring(i % 12, i % 12 + 1);
    }

    /** The stem hidden in the branch of pillar i. */
    private static int hidden(int i) {
        return GAN.indexOf(ZHI_GAN.charAt(i % 12));
    }

    /** The 十神 of stem g for day stem d. */
    private static String shishen(int d, int g) {
        int k = Math.floorMod(g / 2 - d / 2, 5) * 2 + (g + d) % 2;
        return SHISHEN.substring(k * 2, k * 2 + 2);
    }

    /** How two branches stand: an index into REL. */
    private static int rel(int a, int b) {
        return (a + b) % 12 == 1 ? 0 : a != b && (a - b) % 4 == 0 ? 1 : Math.abs(a - b) == 6 ? 2 : (a + b) % 12 == 7 ? 3 : a == b ? 4 : 5;
    }

    private static LocalDate date(Req q, String suffix) {
        return LocalDate.of(q.num("year" + suffix), q.num("month" + suffix), q.num("day" + suffix));
    }

    /** The 年, 月, 日 and 时 pillars of a birth, as indexes into the sixty 甲子 (2000-01-01 was 戊午). */
    private static int[] pillars(LocalDate d, int hour) {
        // The year index counts by the Gregorian year from 1984, a 甲子 year, so it turns on 1
        // January, and the month branch follows the Gregorian month. The 干支 calendar used for 八字
        // turns the year at 立春, around 4 February, and each month at its solar term instead. So a
        // birth in early January or early February gets a different year pillar here than in that
        // calendar.
        int y = Math.floorMod(d.getYear() - 4, 60), m = d.getMonthValue(), day = Math.floorMod(d.toEpochDay() - 10903, 60), hz = (hour + 1) / 2 % 12;
        return new int[]{y, pillar((y % 5 * 2 + m + 1) % 10, (m + 1) % 12), day, pillar((day % 5 * 2 + hz) % 10, hz)};
    }

    static Object eightFortune(Req q) {
        q.get("name");
        q.get("min");
        return chart(pillars(date(q, ""), q.num("hour")), q.get("sex").equals("1") ? "坤造" : "乾造");
    }

    /** Reads the characters of the name as the four pillars. */
    static Object nameAnalysis(Req q) {
        String name = q.get("name");
        int[] c = name.codePoints().toArray();
        return chart(IntStream.range(0, 4).map(k -> c[k % c.length] * (k + 1) % 60).toArray(), name);
    }

    private static Object chart(int[] p, String label) {
        List<Object> nayin = new ArrayList<>();
        int[] n = new int[5];
        StringBuilder szwh = new StringBuilder(label).append("四柱：");
        for (int i : p) {
            int g = i % 10 / 2, z = WX.indexOf(ZHI_WX.charAt(i % 12));
            nayin.add(obj("jiazi", gz(i), "layin", nayin(i)));
            n[g]++;
            n[z]++;
            szwh.append(gz(i)).append('（').append(WX.charAt(g)).append(WX.charAt(z)).append('）');
        }
        int most = 0, least = 0;
        for (int k = 1; k < 5; k++) {
            if (n[k] > n[most]) most = k;
            if (n[k] < n[least]) least = k;
        }
        int day = p[2] % 10, e = day / 2, month = p[1] % 12;
        String rizhu = "" + GAN.charAt(day) + WX.charAt(e);
        return obj("info", obj("nayin", nayin,
                        "jmsh", obj("jin", n[3], "mu", n[0], "shui", n[4], "huo", n[1], "tu", n[2]),
                        "sxgx", obj("sx", sx(p[0]), "sxgx", "属" + sx(p[0]) + "的人" + SX_TRAIT.substring(p[0] % 12 * 2, p[0] % 12 * 2 + 2) + "。"),
                        "tywh", obj("skzhyj", "喜用" + WX.charAt(least) + "，忌" + WX.charAt(most) + "过旺，宜取长补短。",
                                "whzx", "五行" + WX.charAt(most) + "最旺（" + n[most] + "个），" + WX.charAt(least) + "最弱（" + n[least] + "个）。",
                                "szwh", szwh.toString(),
                                "hyhw", "幸运颜色：" + "青红黄白黑".charAt(least) + "色；吉利方位：" + DIR[least] + "。")),
                "sjrs", obj("sjrs", "生于" + ZHI.charAt(month) + "月，" + SEASON[(month + 10) % 12 / 3] + "。"),
                "qtbj", obj("content", rizhu + "日主生于" + ZHI.charAt(month) + "月，" + (WX.indexOf(ZHI_WX.charAt(month)) == e ? "得令" : "失令")
                        + "，宜用" + WX.charAt(least) + "调候。"),
                "rgxx", obj("rgxx", "日主" + rizhu + "，" + TRAIT[e] + "。",
                        "rgcz", "命中与日主同类的五行有" + n[e] + "个，" + (n[e] >= 3 ? "身强，宜泄宜克。" : "身弱，宜生宜扶。"),
                        "rgzfx", "日柱" + gz(p[2]) + "，纳音" + nayin(p[2]) + "，坐下" + ZHI.charAt(p[2] % 12) + "为" + shishen(day, hidden(p[2])) + "。"));
    }

    static Object wedding(Req q) {
        Map<String, Object> data = new LinkedHashMap<>();
        int[][] p = new int[2][];
        int[] mg = new int[2];
        for (int k = 0; k < 2; k++) {
            String s = k == 0 ? "_man" : "_woman", name = q.get("user" + s);
            LocalDate d = date(q, s);
            int hour = q.num("time" + s);
            int[] c = p[k] = pillars(d, hour);
            int day = c[2] % 10, mz = Math.floorMod(14 - c[1] % 12 - c[3] % 12, 12), ty = pillar((c[1] + 1) % 10, (c[1] + 3) % 12);
            mg[k] = pillar((c[0] % 5 * 2 + mz) % 10, mz);
            String[] key = WEDDING_KEYS[k];
            data.put(key[0], name);
            data.put(key[1], d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日" + hour + "时");
            data.put(key[2], sx(c[0]));
            data.put(key[3], gz(mg[k]) + " " + nayin(mg[k]));
            data.put(key[4], gz(ty) + " " + nayin(ty));
            data.put(key[5], "面朝" + DIR[day / 2]);
            data.put(key[6], IntStream.of(c).mapToObj(i -> shishen(day, hidden(i))).toList());
            data.put(key[7], IntStream.of(c).mapToObj(Fortune::gz).toList());
            data.put(key[8], IntStream.of(0, 1, 3).mapToObj(i -> "年月日时".charAt(i) + "干" + shishen(day, c[i] % 10)).toList());
        }
        int[] a = p[0], b = p[1];
        int gm = a[2] % 10, gw = b[2] % 10;
        data.put("shishen1", shishen(gm, a[0] % 10));
        data.put("shishen2", shishen(gm, a[1] % 10));
        data.put("rizhu1", "日主" + GAN.charAt(gm) + WX.charAt(gm / 2));
        int bb = REL_SCORE[rel(mg[0] % 12, mg[1] % 12)], c = REL_SCORE[rel(a[0] % 12, b[0] % 12)], yh = REL_SCORE[rel(a[1] % 12, b[1] % 12)];
        int rrh = Math.abs(gm - gw) == 5 ? 20 : gm / 2 == gw / 2 ? 14 : 10, ez = REL_SCORE[rel(a[3] % 12, b[3] % 12)];
        int rh = 4 * (int) IntStream.of(a).filter(x -> IntStream.of(b).anyMatch(y -> Math.abs(x % 10 - y % 10) == 5)).count();
        data.putAll(obj("zongfen", bb + c + yh + rrh + rh + ez, "bb", bb, "c", c, "yh", yh, "rrh", rrh, "rh", rh, "ez", ez));
        return data;
    }

    /** A reading of a phone, ID card, QQ or plate number, picked by its last four digits (81 数理). */
    static Object number(String kind, String num) {
        String digits = num.replaceAll("\\D", "");
        int n = digits.isEmpty() ? 0 : Integer.parseInt(digits.substring(Math.max(0, digits.length() - 4))) % 80;
        if (n == 0) n = 80;
        boolean good = LUCKY.contains(" " + n + " ");
        return obj("title", kind + num + "：数理" + n + (good ? "（吉）" : "（凶）"),
                "content", "后四位数除以80余" + n + "，" + (good ? "吉" : "凶") + "数：" + (good ? GOOD : BAD)[n % 4] + "。");
    }

    static Object bloodType(Req q) {
        String man = q.get("type_man"), woman = q.get("type_women");
        int a = BLOOD.indexOf(man), b = BLOOD.indexOf(woman);
        if (a < 0 || b < 0) throw new Fail(4000, "血型只能是A、B、O或AB");
        int r = a == b ? 4 : new int[]{0, 5, 2}[(a + b) % 3];
        return obj("title", man + "型男与" + woman + "型女：" + REL[r],
                "content", "男方" + BLOOD_TRAIT[a] + "，女方" + BLOOD_TRAIT[b] + "。两人" + REL_TXT[r] + "。");
    }

    static Object chineseZodiac(Req q) {
        String one = q.get("zodiac_one"), two = q.get("zodiac_two");
        int a = sign(one), b = sign(two), r = rel(a, b);
        return obj("t1", "属" + one, "t2", "属" + two, "shorttxt", one + two + REL[r] + "：" + REL_TXT[r],
                "content", "属" + one + "的人" + SX_TRAIT.substring(a * 2, a * 2 + 2) + "，属" + two + "的人" + SX_TRAIT.substring(b * 2, b * 2 + 2)
                        + "。两者" + REL[r] + "，" + REL_TXT[r] + "，配对指数" + REL_SCORE[r] * 6 + "分。");
    }

    private static int sign(String s) {
        int i = s.length() == 1 ? SX.indexOf(s) : -1;
        if (i < 0) throw new Fail(4000, "没有这个生肖：" + s);
        return i;
    }

    /** One reading per finger (o: 斗, x: 箕), then the one for the whole hand. */
    static Object fingerprint(Req q) {
        List<Object> out = new ArrayList<>();
        int dou = 0;
        for (int i = 0; i < 5; i++) {
            String v = q.get("abcde".substring(i, i + 1));
            if (!v.equals("o") && !v.equals("x")) throw new Fail(4000, "指纹只能是o或x");
            boolean o = v.equals("o");
            if (o) dou++;
            out.add(obj("jiexi", FINGER[i] + (o ? "为斗，" : "为箕，") + FINGER_FIELD.substring(i * 2, i * 2 + 2) + (o ? "有冲劲。" : "较平稳。")));
        }
        out.add(obj("jiexi", "五指" + dou + "斗" + (5 - dou) + "箕：" + DOU[dou] + "。"));
        return out;
    }

    static Object searchDream(Req q) {
        String keyword = q.get("title");
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < DREAMS.length; i++) {
            String title = DREAMS[i].split("\\|")[0];
            if (title.contains(keyword)) out.add(obj("id", i + 1, "title", title));
        }
        return out;
    }

    static Object showDream(Req q) {
        int id = q.num("id");
        if (id < 1 || id > DREAMS.length) throw new Fail(4004, "没有这个梦");
        String[] d = DREAMS[id - 1].split("\\|");
        return obj("id", id, "title", d[0], "content", "梦见" + d[0] + "，" + d[1] + "。");
    }

    static Object birthday(Req q) {
        int m = q.num("month"), d = q.num("day");
        MonthDay.of(m, d);
        int s = m - 1 + (d >= CUT[m - 1] ? 1 : 0);
        String sign = XZ.substring(s * 2, s * 2 + 2) + "座";
        String[] g = GROUP[s % 4];
        return obj("content", m + "月" + d + "日生的你是" + sign + "，属" + g[0] + "星座，" + g[1] + "。",
                "xingyun", "幸运数字：" + (1 + (m + d - 1) % 9) + "；守护星：" + PLANET[s],
                "jiankang", g[2] + "。",
                "jianyi", g[3] + "。",
                "mingren", "与你同为" + sign + "的名人，多以" + g[4] + "著称。",
                "taluo", TAROT[(m * 31 + d) % 22],
                "jingsi", JINGSI[m * d % 4] + "。",
                "youdian", g[4],
                "quedian", g[5]);
    }
}
