package com.bridalix.salatenglish.stubs;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the MuslimSalat web API (SalaatUtil.API_BASE_URL), which can't be reached here.
 * Serves GET /<place>/yearly/<method>.json on 127.0.0.1: {"items":[{date_for, fajr, dhuhr, asr,
 * maghrib, isha}, ...]} for each day of the current year, computed by the adhan library for the
 * place's coordinates, in its local time ("5:02 am"). Methods 1..7 follow the settings' standardArray.
 * A place or method it doesn't know gets 404.
 */
public class MuslimSalatServer {

    //latitude, longitude and time zone of each place of the app's country_array
    private static final Map<String, Object[]> PLACES = new HashMap<>();

    static {
        PLACES.put("bangladesh", new Object[]{23.8103, 90.4125, "Asia/Dhaka"});
        PLACES.put("india", new Object[]{28.6139, 77.2090, "Asia/Kolkata"});
        PLACES.put("pakistan", new Object[]{24.8607, 67.0011, "Asia/Karachi"});
        PLACES.put("saudiarabia", new Object[]{21.4225, 39.8262, "Asia/Riyadh"});
        PLACES.put("unitedkingdom", new Object[]{51.5074, -0.1278, "Europe/London"});
        PLACES.put("unitedstates", new Object[]{40.7128, -74.0060, "America/New_York"});
    }

    /** Starts the server on 127.0.0.1 at the given port (0: any free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", MuslimSalatServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String json = null;
        if (path.length == 4 && path[2].equals("yearly") && path[3].matches("[1-7]\\.json")) {
            json = yearly(path[1], Integer.parseInt(path[3].substring(0, 1)));
        }
        byte[] body = (json == null ? "Not found" : json).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(json == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static CalculationParameters parameters(int method) {
        switch (method) {
            case 1:
                return CalculationMethod.EGYPTIAN.getParameters();
            case 2:
                return CalculationMethod.KARACHI.getParameters();
            case 3:
                CalculationParameters hanafi = CalculationMethod.KARACHI.getParameters();
                hanafi.madhab = Madhab.HANAFI;
                return hanafi;
            case 4:
                return CalculationMethod.NORTH_AMERICA.getParameters();
            case 5:
                return CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
            case 6:
                return CalculationMethod.UMM_AL_QURA.getParameters();
            default:
                //fixed Isha: fajr at 19.5 degrees, isha 90 minutes after maghrib
                return new CalculationParameters(19.5, 90);
        }
    }

    private static String yearly(String place, int method) {
        Object[] location = PLACES.get(place);
        if (location == null) {
            return null;
        }
        Coordinates coordinates = new Coordinates((Double) location[0], (Double) location[1]);
        SimpleDateFormat time = new SimpleDateFormat("h:mm a", Locale.US);
        time.setTimeZone(TimeZone.getTimeZone((String) location[2]));
        List<Map<String, String>> items = new ArrayList<>();
        for (LocalDate day = LocalDate.now().withDayOfYear(1); day.getYear() == LocalDate.now().getYear(); day = day.plusDays(1)) {
            PrayerTimes times = new PrayerTimes(coordinates,
                    new DateComponents(day.getYear(), day.getMonthValue(), day.getDayOfMonth()), parameters(method));
            Map<String, String> item = new LinkedHashMap<>();
            item.put("date_for", day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth());
            Date[] prayers = {times.fajr, times.dhuhr, times.asr, times.maghrib, times.isha};
            String[] names = {"fajr", "dhuhr", "asr", "maghrib", "isha"};
            for (int i = 0; i < names.length; i++) {
                item.put(names[i], time.format(prayers[i]).toLowerCase(Locale.US));
            }
            items.add(item);
        }
        Map<String, Object> yearly = new HashMap<>();
        yearly.put("items", items);
        return new Gson().toJson(yearly);
    }
}
