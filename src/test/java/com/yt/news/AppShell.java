package com.yt.news;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The host of the start command (run.sh): starts the app under Robolectric through AppHost and reads
 * one action a line from standard input, printing the screen after each: tap, touch, type, enter, swipe, scroll, drag,
 * back, wait, screen, shot, start, js, post, link, walk, quit (see README). Not a test: surefire skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppShell {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppShell.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private CharSequence lastToast;

    @Test
    public void session() throws Exception {
        AppHost host = new AppHost().launchApp();
        print(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            String rest = line.substring(words[0].length()).trim();
            try {
                switch (words[0]) {
                    case "quit":
                        return;
                    case "tap":
                        host.tap(rest);
                        break;
                    case "type":
                        host.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "enter":
                        host.enter(rest);
                        break;
                    case "back":
                        host.back();
                        break;
                    case "wait":
                        host.waitFor(Long.parseLong(words[1]));
                        break;
                    case "screen":
                        break;
                    case "js": {
                        String[] call = rest.split("\\s+");
                        int dot = call[0].indexOf('.');
                        Object answer = host.js(call[0].substring(0, dot), call[0].substring(dot + 1), java.util.Arrays.copyOfRange(call, 1, call.length));
                        System.out.println("js: " + answer);
                        break;
                    }
                    case "post":
                        System.out.println("reply: " + host.post(words[1], words.length > 2 ? words[2] : ""));
                        break;
                    case "touch":
                        host.touch(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                        break;
                    case "link":
                        host.link(rest);
                        break;
                    case "walk":
                        host.walk(Integer.parseInt(words[1]));
                        break;
                    case "swipe":
                        host.swipe(words[1], words.length < 3 || !"right".equals(words[2]));
                        break;
                    case "scroll":
                        host.scroll(rest);
                        break;
                    case "drag":
                        host.drag(words[1], words[2]);
                        break;
                    case "shot":
                        host.shot(rest);
                        break;
                    case "start":
                        host.start(rest);
                        break;
                    default:
                        System.out.println("unknown action: " + words[0]);
                }
            } catch (Exception e) {
                System.out.println("error: " + (e.getMessage() != null ? e.getMessage() : e));
            }
            host.settle();
            print(host);
        }
    }

    private void print(AppHost host) {
        System.out.print(host.screen());
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("toast: " + toast);
            lastToast = toast;
        }
        System.out.flush();
    }
}
