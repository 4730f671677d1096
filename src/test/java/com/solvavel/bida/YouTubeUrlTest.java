package com.solvavel.bida;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class YouTubeUrlTest {

    @Test
    void acceptsVideoLinks() {
        for (String link : new String[]{
                "https://www.youtube.com/watch?v=dQw4w9WgXcQ",
                "http://youtube.com/watch?list=PL1&v=dQw4w9WgXcQ&t=42",
                "youtube.com/watch?v=dQw4w9WgXcQ",
                "https://m.youtube.com/watch?v=dQw4w9WgXcQ",
                "https://music.youtube.com/watch?v=dQw4w9WgXcQ&feature=share",
                "https://youtu.be/dQw4w9WgXcQ?t=10",
                "https://www.youtube.com/shorts/dQw4w9WgXcQ",
                "https://www.youtube.com/embed/dQw4w9WgXcQ?autoplay=1"})
            assertEquals("dQw4w9WgXcQ", YouTubeUrl.videoId(link), link);
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", YouTubeUrl.canonical("dQw4w9WgXcQ"));
    }

    @Test
    void refusesEverythingElse() {
        for (String link : new String[]{"", "example.com", "https://vimeo.com/watch?v=dQw4w9WgXcQ",
                "https://www.youtube.com/watch?list=PL1", "https://youtu.be/dQw4w9WgXc",
                "https://youtu.be/dQw4w9WgXcQQ", "https://notyoutube.com/watch?v=dQw4w9WgXcQ"})
            assertNull(YouTubeUrl.videoId(link), link);
    }
}
