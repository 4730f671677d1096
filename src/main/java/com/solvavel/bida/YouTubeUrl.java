/*
 * Reads the video id out of a YouTube video link: watch?v=, youtu.be/, /shorts/ and /embed/ on the
 * www, m. and music. hosts, with or without scheme. Anything else gives null.
 */
package com.solvavel.bida;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** YouTube video links and their canonical form. */
public final class YouTubeUrl {

    private static final Pattern ID = Pattern.compile("[A-Za-z0-9_-]{11}");
    private static final Pattern LINK = Pattern.compile(
            "(?i)(?:https?://)?(?:(?:www\\.|m\\.|music\\.)?youtube\\.com/(?:watch\\?(\\S*)|(?:shorts|embed)/([^/?#&]+)\\S*)"
                    + "|youtu\\.be/([^/?#&]+)\\S*)");

    private YouTubeUrl() {
    }

    /** The 11-character video id of a link, or null when it is no YouTube video link. */
    public static String videoId(String link) {
        if (link == null)
            return null;
        Matcher m = LINK.matcher(link.trim());
        if (!m.matches())
            return null;
        String id = m.group(2) != null ? m.group(2) : m.group(3);
        if (m.group(1) != null) {
            for (String param : m.group(1).split("[&#]")) {
                if (param.startsWith("v="))
                    id = param.substring(2);
            }
        }
        return id != null && ID.matcher(id).matches() ? id : null;
    }

    public static String canonical(String id) {
        return "https://www.youtube.com/watch?v=" + id;
    }
}
