/*
 * Implements /bida: func_184881_a switches on the first argument and answers the sender with chat
 * text. status reads Config and the live counters from BurnService, TileNotePlayer and
 * JukeboxHook, then makes a health request on the calling thread. check only parses the link with
 * YouTubeUrl. burn parses it and starts a real BurnService job, whose result is logged and sent to
 * the sender once the job ends, after this method has returned.
 */
package com.solvavel.bida;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

/**
 * /bida — server toolkit.
 *
 *   status              — config + live counters + service health
 *   reload              — re-read the config
 *   check <url>         — canonicalize a link WITHOUT downloading
 *   burn  <url>         — run the real flow: POST /api/burn, poll, report
 *
 * permission 2: operators and the server console.
 */
public class CommandBida extends CommandBase {

    @Override
    public String func_71517_b() {
        return "bida";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/bida status | reload | check <youtube url> | burn <youtube url>";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // No subcommand, or an unknown one below, throws the usage text, so the sender sees it as
        // the error.
        if (args.length == 0)
            throw new CommandException(func_71518_a(sender));

        switch (args[0]) {
            case "status":
                sender.func_145747_a(new TextComponentString("bida " + Bida.VERSION
                        + " service=" + Config.serviceUrl
                        + " token=" + (Config.serviceToken.isEmpty() ? "MISSING" : "set")
                        + " maxBurns=" + Config.maxBurns
                        + " maxSeconds=" + Config.maxSeconds
                        + " hearRange=" + Config.hearRange
                        + " jobs=" + BurnService.activeJobs()
                        + " playing=" + TileNotePlayer.playingCount()
                        + " jukeboxes=" + JukeboxHook.playingCount()));
                // health() blocks here, so this reply can take up to its 5 s connect plus 5 s read
                // timeouts to appear.
                sender.func_145747_a(new TextComponentString("bida-server: " + BurnService.health()));
                break;

            case "reload":
                // Fields change in place: a burn already polling keeps the deadline it computed
                // from the old burnTimeoutSeconds but picks up a new pollTicks on its next pass.
                Config.reload();
                sender.func_145747_a(new TextComponentString("bida: config reloaded"));
                break;

            case "check":
                if (args.length < 2)
                    throw new CommandException("usage: /bida check <url>");
                // videoId returns null for anything it does not accept; nothing is downloaded or
                // sent to bida-server.
                String id = YouTubeUrl.videoId(args[1]);
                sender.func_145747_a(new TextComponentString(id == null
                        ? "not a YouTube video link"
                        : "video id " + id + " -> " + YouTubeUrl.canonical(id)));
                break;

            case "burn":
                if (args.length < 2)
                    throw new CommandException("usage: /bida burn <url>");
                String vid = YouTubeUrl.videoId(args[1]);
                if (vid == null)
                    throw new CommandException("not a YouTube video link");
                sender.func_145747_a(new TextComponentString("bida: burning " + vid
                        + " through " + Config.serviceUrl + " ..."));
                // The callback captures sender and vid. A ready line shows id, quoted title,
                // duration in seconds and audio URL; a failure shows the error code, such as
                // service_down when the request itself threw.
                BurnService.burn(vid, r -> {
                    String line = r.ok
                            ? "bida: ready " + r.id + " \"" + r.title + "\" " + r.duration
                                    + " s -> " + r.audioUrl
                            : "bida: failed " + vid + ": " + r.error;
                    Bida.log().info(line);
                    sender.func_145747_a(new TextComponentString(line));
                });
                break;

            default:
                throw new CommandException(func_71518_a(sender));
        }
    }
}
