// Stand-in for a button box on the shop floor (a device, so it is not rebuilt here).
// Run: java stubs/ButtonBox.java [host] [port] [button 1-4] [heartbeats]   (defaults: localhost 8090 1 5)
// It connects to the WMS button-box server, sends a heartbeat with the chosen button pressed, then plain
// heartbeats once a second, and prints every command it is sent (lamps, button release, status reads) as hex.
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HexFormat;

public class ButtonBox {

    // 36 hex characters; characters 16 to 24 carry the four buttons, "01" for pressed
    static byte[] heartbeat(int pressed) {
        StringBuilder buttons = new StringBuilder();
        for (int i = 1; i <= 4; i++) {
            buttons.append(i == pressed ? "01" : "00");
        }
        return HexFormat.of().parseHex("0001000000060103" + buttons + "000000000000");
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "localhost";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        int button = args.length > 2 ? Integer.parseInt(args[2]) : 1;
        int heartbeats = args.length > 3 ? Integer.parseInt(args[3]) : 5;
        try (Socket socket = new Socket(host, port)) {
            Thread reader = new Thread(() -> {
                byte[] buffer = new byte[256];
                try (InputStream in = socket.getInputStream()) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        System.out.println("sent to box: " + HexFormat.of().formatHex(buffer, 0, n));
                    }
                } catch (Exception e) {
                    // the connection closed
                }
            });
            reader.setDaemon(true);
            reader.start();
            OutputStream out = socket.getOutputStream();
            for (int i = 0; i < heartbeats; i++) {
                out.write(heartbeat(i == 0 ? button : 0));
                out.flush();
                System.out.println("heartbeat" + (i == 0 ? " with button " + button + " pressed" : ""));
                Thread.sleep(1000);
            }
        }
    }
}
