package apiserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * The server's data, kept in memory and seeded from seed.json ("{base}" in it becomes the base
 * URL). Tests read and change these fields directly; field names are the JSON keys the app reads.
 */
public class Store {
    public static class Account {
        public int id;
        public String username, mobile, password, customer_name;
        /** Ids of the bulletins this account has read. */
        public Set<Integer> read_bulletins = new HashSet<>();
    }

    /** Served as the app's OrderInfo. shipping_status: 0 not shipped yet, 1 in transit (pending receipt), 2 received. */
    public static class Order {
        public int id, transport_count, transport_pay_type, is_feedbacked, shipping_status;
        public String transport_sn, transport_company_name, transport_number, create_time;
        public String charge_man_name, charge_man_phone, receive_person, receive_phone, receive_address;
        public List<CountInfo> count_info;
        /** Logistics trace, newest first. */
        public List<ShippingInfo> shipping_info;
    }

    /** One product of an order; type_name is the model number, the same as a sale's type_no. */
    public static class CountInfo {
        public String type_image, type_name;
        public int number;
    }

    public static class ShippingInfo {
        public String AcceptTime, AcceptStation;
    }

    /** Units of one model sold by the dealer on a date (yyyy-MM-dd), for money yuan. */
    public static class Sale {
        public String type_no, date;
        public int count;
        public double money;
    }

    public static class Ad {
        public String title, image, url;
    }

    public static class Bulletin {
        public int id;
        public String title, content, create_time;
    }

    public static class Province {
        public int province_id;
        public String abbreviation;
    }

    /** packagesize and downloadurl are filled from the served package on each check. */
    public static class Version {
        public int version_code, enforce;
        public String version_name, packagesize, content, downloadurl;
    }

    public static class Feedback {
        public int order_id;
        public String content, create_time;
        public List<String> image_json;
    }

    public static class AgentApplication {
        public String contact_man, contact_phone, id_card_front_image, id_card_back_image,
                business_license_image, opening_permit_image, create_time;
    }

    public List<Account> accounts = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Sale> sales = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Bulletin> bulletins = new ArrayList<>();
    public List<Province> provinces = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public List<AgentApplication> agentApplications = new ArrayList<>();
    public Version version;
    /** Live tokens and their accounts. */
    public Map<String, Account> tokens = new HashMap<>();
    /** Served files (uploads and the update package) by path under the base URL. */
    public Map<String, byte[]> files = new HashMap<>();
    /** The clock of "now" and "this month"; tests may fix it. */
    public transient Clock clock = Clock.systemDefaultZone();

    static Store load(String baseUrl) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            return new Gson().fromJson(json, Store.class);
        }
    }

    static YearMonth month(String date) {
        return YearMonth.parse(date.substring(0, 7));
    }

    /** Units taken into stock: products of received orders (status 2), in the month the order was placed. */
    int stockIn(Predicate<YearMonth> when, String type) {
        int sum = 0;
        for (Order o : orders) {
            if (o.shipping_status == 2 && when.test(month(o.create_time))) {
                for (CountInfo c : o.count_info) {
                    if (type == null || type.equals(c.type_name)) sum += c.number;
                }
            }
        }
        return sum;
    }

    /** Units sold. */
    int sold(Predicate<YearMonth> when, String type) {
        int sum = 0;
        for (Sale s : sales) {
            if (when.test(month(s.date)) && (type == null || type.equals(s.type_no))) sum += s.count;
        }
        return sum;
    }

    /** Money of the sales. */
    double money(Predicate<YearMonth> when, String type) {
        double sum = 0;
        for (Sale s : sales) {
            if (when.test(month(s.date)) && (type == null || type.equals(s.type_no))) sum += s.money;
        }
        return sum;
    }

    int stockIn(YearMonth m, String type) {
        return stockIn(m::equals, type);
    }

    int sold(YearMonth m, String type) {
        return sold(m::equals, type);
    }

    /** Units on hand at the end of month m: all units taken in up to m minus all units sold up to m. */
    int onHand(YearMonth m, String type) {
        Predicate<YearMonth> upTo = x -> !x.isAfter(m);
        return stockIn(upTo, type) - sold(upTo, type);
    }

    /** Every model number found in orders and sales, sorted. */
    Set<String> types() {
        Set<String> types = new TreeSet<>();
        for (Order o : orders) {
            for (CountInfo c : o.count_info) types.add(c.type_name);
        }
        for (Sale s : sales) types.add(s.type_no);
        return types;
    }
}
