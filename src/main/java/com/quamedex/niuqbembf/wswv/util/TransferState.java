/*
 * Holds static fields shared by the transfer screens and runs the receiving side. receiveLoop
 * binds PORT lazily and keeps that server socket across calls; each call accepts one sender and
 * reads name, size and bytes entries until the stream ends between files. Progress goes through
 * log, which appends to waitingText and posts a ReceiveFileEvent, and state is 1 while a sender is
 * connected, 0 afterwards.
 */
package com.quamedex.niuqbembf.wswv.util;

import com.quamedex.niuqbembf.wswv.App;
import com.quamedex.niuqbembf.wswv.entity.TransmissionStatusModel;
import com.quamedex.niuqbembf.wswv.entity.event.ReceiveFileEvent;
import com.quexin.pickmedialib.MediaModel;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared state of the file transfer. The protocol over TCP on PORT: for each file writeUTF(name),
 * writeLong(size), then the bytes.
 */
public class TransferState {
    public static final int PORT = 18988;
    public static List<MediaModel> mediaList = new ArrayList<>();
    public static String sendAddress = "";
    public static Map<Integer, TransmissionStatusModel> statusMap = new HashMap<>();
    public static int state;
    public static String waitingText = "";
    public static boolean activityDestroyed;
    public static boolean serverStarted;
    private static ServerSocket server;

    /** Blocks for one sender and saves its files under the download path. */
    public static void receiveLoop() {
        try {
            if (server == null) {
                ServerSocket s = new ServerSocket();
                // Address reuse lets the port be bound again right after an earlier socket on it
                // has closed.
                s.setReuseAddress(true);
                s.bind(new InetSocketAddress(PORT));
                server = s;
            }
            try (Socket socket = server.accept();
                 DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
                state = 1;
                log("已连接：" + socket.getInetAddress().getHostAddress() + "\n");
                byte[] buf = new byte[65536];
                while (true) {
                    String name;
                    try {
                        // getName keeps only the last path segment, so a sent name such as a/b.jpg
                        // is saved as b.jpg directly in the download path.
                        name = new File(in.readUTF()).getName();
                    } catch (EOFException e) {
                        // A stream ending where a name would start is the normal end; ending
                        // anywhere else throws into the outer failure branch.
                        break;
                    }
                    long left = in.readLong();
                    log("正在接收：" + name + "\n");
                    // An existing file with the same name is truncated and overwritten.
                    File file = new File(App.getInstance().getDownloadPath(), name);
                    try (OutputStream out = new FileOutputStream(file)) {
                        while (left > 0) {
                            // The cast stays within int range because the minimum is at most
                            // 65536; a 150000-byte file arrives in reads of up to 65536, 65536 and
                            // 18928 bytes.
                            int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                            // The sender closing mid-file becomes an exception, logged as 接收失败.
                            if (n < 0) throw new EOFException();
                            out.write(buf, 0, n);
                            left -= n;
                        }
                    }
                    log("已保存：" + file.getPath() + "\n");
                }
                log("接收完成\n");
            }
        } catch (IOException e) {
            log("接收失败：" + e.getMessage() + "\n");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
        } finally {
            // Runs after both success and failure, so state is back to 0 whenever the call ends.
            state = 0;
        }
    }

    private static void log(String info) {
        waitingText += info;
        EventBus.getDefault().post(new ReceiveFileEvent(info));
    }
}
