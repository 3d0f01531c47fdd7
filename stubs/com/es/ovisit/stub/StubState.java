// Stand-in for the app's REST server (a test/dev replacement, not the real service):
// the in-memory state, seeded from stub-data.json with dates generated relative to today.
package com.es.ovisit.stub;

import com.google.gson.Gson;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubState {

    public static class City { public int id; public String name; public String timezone; }

    /** Clinic, pay type, service, speciality or tag; only clinics carry a city. */
    public static class Ref { public int id; public String name; public String imageId; public Integer city; }

    public static class Education { public String qualification; public String organization; }

    /** One service a doctor offers; group is the DTODoctorService.idConsultationGroup. */
    public static class DoctorService {
        public long group; public int service; public int payType; public int length; public int price;
        public List<String> times = new ArrayList<>(); public int days;
    }

    public static class Doctor {
        public long id; public String lastName, firstName, secondName, qualification, category, academicDegree, avatarId;
        public int experience; public int clinic;
        public List<Integer> specialities = new ArrayList<>(), tags = new ArrayList<>();
        public List<String> jobs = new ArrayList<>();
        public List<Education> educations = new ArrayList<>();
        public List<DoctorService> services = new ArrayList<>();
    }

    public static class Person { public long id; public String lastName, firstName, secondName, email, phone; public int city; }

    public static class User { public String login, password; public Person person; }

    /** A booked or past consultation, or a free schedule slot (state NEW, no user). */
    public static class Consultation {
        public long id, group; public String user, state; public boolean termsConfirmed, paid;
        public Date dateStart, dateEnd; public List<Long> conclusions = new ArrayList<>();
        Integer startDays, startMinutes; String startTime;
    }

    /** own = written by the patient (the consultation's user), otherwise by the doctor. */
    public static class Message {
        public long id, consultation; public String content, fileId, link, type; public boolean own; public Date dateAdd;
        Integer minutesAfterStart;
    }

    /** A stored file; owner is the login whose "my documents" list shows it (null: regulations, conclusions, chat files). */
    public static class Document {
        public long id; public String fileName, owner, contentType; public Date dateAdd;
        public transient byte[] bytes; Integer daysAgo;
    }

    public static class ConsultationRequest { public long id, doctor; public String user; public Date date; }

    public List<City> cities = new ArrayList<>();
    public List<Ref> clinics = new ArrayList<>(), payTypes = new ArrayList<>(), services = new ArrayList<>(),
            specialities = new ArrayList<>(), tags = new ArrayList<>();
    public Map<String, Boolean> interfaceSettings = new LinkedHashMap<>();
    public List<Doctor> doctors = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public String esiaLogin;
    public List<Long> regulations = new ArrayList<>();
    public List<Document> documents = new ArrayList<>();
    public List<Consultation> consultations = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public transient List<ConsultationRequest> requests = new ArrayList<>();
    transient Set<String> imageIds = new HashSet<>();
    transient long nextId = 100_000;

    /** Reads the seed (file path, else classpath resource "stub-data.json", else file stubs/stub-data.json) and fills in the dates. */
    static StubState load(Path dataFile, String baseDomain) {
        try (Reader reader = open(dataFile)) {
            StubState s = new Gson().fromJson(reader, StubState.class);
            s.requests = new ArrayList<>();
            s.imageIds = new HashSet<>();
            s.nextId = 100_000;
            s.seed(baseDomain);
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Reader open(Path dataFile) throws IOException {
        if (dataFile == null) {
            InputStream in = StubState.class.getClassLoader().getResourceAsStream("stub-data.json");
            if (in != null) return new InputStreamReader(in, StandardCharsets.UTF_8);
            dataFile = Path.of("stubs", "stub-data.json");
        }
        return Files.newBufferedReader(dataFile, StandardCharsets.UTF_8);
    }

    private void seed(String baseDomain) {
        ZonedDateTime now = ZonedDateTime.now().truncatedTo(ChronoUnit.MINUTES);
        for (Ref r : all()) if (r.imageId != null) imageIds.add(r.imageId);
        for (Doctor d : doctors) if (d.avatarId != null) imageIds.add(d.avatarId);
        for (Document d : documents) {
            d.dateAdd = Date.from(now.minusDays(d.daysAgo == null ? 0 : d.daysAgo).toInstant());
            d.contentType = contentType(d.fileName);
            d.bytes = content(d.id, d.fileName, d.contentType);
        }
        for (Consultation c : consultations) {
            ZoneId zone = zone(clinicCity(doctorOfGroup(c.group)));
            ZonedDateTime start = c.startMinutes != null ? now.plusMinutes(c.startMinutes)
                    : ZonedDateTime.of(LocalDate.now(zone).plusDays(c.startDays), LocalTime.parse(c.startTime), zone);
            c.dateStart = Date.from(start.toInstant());
            c.dateEnd = Date.from(start.plusMinutes(service(c.group).length).toInstant());
            c.paid = !"PAYMENT_AWAITING".equals(c.state);
        }
        for (Message m : messages) {
            m.id = nextId();
            m.dateAdd = new Date(consultation(m.consultation).dateStart.getTime() + 60_000L * m.minutesAfterStart);
            if (m.link != null && !m.link.startsWith("http")) m.link = baseDomain + m.link;
        }
        // Free slots: every listed time on the working days from today on, in the clinic city's zone.
        long slotId = 1001;
        for (Doctor d : doctors) {
            ZoneId zone = zone(clinicCity(d));
            for (DoctorService s : d.services) {
                for (int day = 0; day < s.days; day++) {
                    LocalDate date = LocalDate.now(zone).plusDays(day);
                    if (date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY) continue;
                    for (String time : s.times) {
                        ZonedDateTime start = ZonedDateTime.of(date, LocalTime.parse(time), zone);
                        if (!start.isAfter(now)) continue;
                        Consultation c = new Consultation();
                        c.id = slotId++;
                        c.group = s.group;
                        c.state = "NEW";
                        c.dateStart = Date.from(start.toInstant());
                        c.dateEnd = Date.from(start.plusMinutes(s.length).toInstant());
                        consultations.add(c);
                    }
                }
            }
        }
    }

    synchronized long nextId() { return nextId++; }

    long nextDocumentId() {
        long max = 0;
        for (Document d : documents) max = Math.max(max, d.id);
        return max + 1;
    }

    List<Ref> all() {
        List<Ref> list = new ArrayList<>();
        list.addAll(clinics); list.addAll(payTypes); list.addAll(services); list.addAll(specialities); list.addAll(tags);
        return list;
    }

    static <T> T byId(List<T> list, long id, java.util.function.ToLongFunction<T> key) {
        for (T t : list) if (key.applyAsLong(t) == id) return t;
        return null;
    }

    City city(Integer id) { return id == null ? null : byId(cities, id, c -> c.id); }
    Ref ref(List<Ref> list, long id) { return byId(list, id, r -> r.id); }
    Doctor doctor(long id) { return byId(doctors, id, d -> d.id); }
    Consultation consultation(long id) { return byId(consultations, id, c -> c.id); }
    Document document(long id) { return byId(documents, id, d -> d.id); }

    User user(String login) {
        for (User u : users) if (u.login.equals(login)) return u;
        return null;
    }

    Doctor doctorOfGroup(long group) {
        for (Doctor d : doctors) for (DoctorService s : d.services) if (s.group == group) return d;
        return null;
    }

    DoctorService service(long group) {
        for (Doctor d : doctors) for (DoctorService s : d.services) if (s.group == group) return s;
        return null;
    }

    City clinicCity(Doctor d) {
        Ref clinic = ref(clinics, d.clinic);
        return clinic == null ? null : city(clinic.city);
    }

    static ZoneId zone(City city) {
        return city == null ? ZoneId.of("UTC") : ZoneId.of(city.timezone);
    }

    static String contentType(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName == null ? "" : fileName.toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    /** Stand-in file content: a one-page PDF, a small picture or a line of text. */
    static byte[] content(long id, String fileName, String contentType) {
        if (contentType.startsWith("image/")) return image("doc-" + id, contentType.equals("image/png") ? "png" : "jpg");
        if (contentType.equals("application/pdf")) return pdf("Stand-in document #" + id + " (ovisit stub server)");
        return ("Stand-in document #" + id + ": " + fileName + "\n").getBytes(StandardCharsets.UTF_8);
    }

    static byte[] image(String seed, String format) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8F5E9));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.getHSBColor((seed.hashCode() & 0xFF) / 255f, 0.5f, 0.8f));
        g.fillOval(16, 16, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static byte[] pdf(String text) {
        String t = text.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 16 Tf 72 720 Td (" + t + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) sb.append(String.format("%010d 00000 n \n", offset));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
