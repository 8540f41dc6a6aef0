#!/bin/bash
# Stand-in data for the video-status server: remakes the effect packages files/hearts.zip, sunset.zip and
# bloom.zip with Debian's ffmpeg. Each holds output.mp4 (preview, rendered from the package's own defaults),
# default slot images image*.png, small template media and the "system_log" config read by the create screen
# (MainCommandTask: initial_inputs, images, sections m r n o c|h g d f l q s; AlternateCommandTask, chosen by the
# "newfile" marker: images, initial_inputs, sections a b c d). Usage: stubs/server/make_packages.sh
set -e
files=$(cd "$(dirname "$0")" && pwd)/files
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
ff() { ffmpeg -hide_banner -loglevel error -y "$@"; }
# the placeholders VideoCreatingActivity.replaceFilterPlaceholders expands
expand() { sed -e 's/{system}/-filter_complex/g; s/{sarlog}/setsar/g; s/{alphaversion}/zoompan/g; s/{scancode}/fade/g;
  s/{syscon}/concat/g; s/{logdash}/overlay/g; s/{dashcode}/-map/g'; }
x264='"-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p"'

# Hearts: portrait, two 9:16 slides framed on a moving pink gradient
d=$work/hearts; mkdir -p $d
ff -f lavfi -i gradients=s=180x320:c0=0xff3366:c1=0xffc0cb:speed=0.05:r=10:d=2 -c:v libx264 -preset ultrafast -crf 35 -pix_fmt yuv420p $d/bg.mp4
ff -f lavfi -i testsrc=s=90x160 -frames:v 1 $d/image1.png
ff -f lavfi -i smptebars=s=90x160 -frames:v 1 $d/image2.png
g='[1:v]scale=140:250,{sarlog}=1,{scancode}=t=in:d=0.3[i0];[2:v]scale=140:250,{sarlog}=1,{scancode}=t=in:d=0.3[i1];[i0][i1]{syscon}=n=2:v=1:a=0[s];[0:v][s]{logdash}=20:35:shortest=1[v]'
cat > $d/system_log <<EOF
{"initial_inputs": [{"name": "bg.mp4", "prefix": ["-i"], "postfix": []}],
 "images": [{"prefix": ["-loop", "1", "-t", "1", "-i"], "postfix": [], "aspect": {"x": 9, "y": 16}},
            {"prefix": ["-loop", "1", "-t", "1", "-i"], "postfix": [], "aspect": {"x": 9, "y": 16}}],
 "m": ["{system}"], "r": ["$g"], "n": [], "o": [],
 "c": ["{dashcode}", "[v]"], "h": ["{dashcode}", "[v]", "{dashcode}", "3:a", "-shortest"],
 "g": [$x264], "d": [], "f": ["-r", "10"], "l": [], "q": [], "s": []}
EOF
ff -i $d/bg.mp4 -loop 1 -t 1 -i $d/image1.png -loop 1 -t 1 -i $d/image2.png -filter_complex "$(echo "$g" | expand)" \
  -map '[v]' -c:v libx264 -preset ultrafast -crf 35 -pix_fmt yuv420p -r 10 $d/output.mp4

# Sunset: landscape, one slide (no "aspect": cropped to the layout's 16:9) zooming over a warm gradient
d=$work/sunset; mkdir -p $d
ff -f lavfi -i gradients=s=320x180:c0=0x803000:c1=0x300050:speed=0.05:r=10:d=2 -c:v libx264 -preset ultrafast -crf 35 -pix_fmt yuv420p $d/sky.mp4
ff -f lavfi -i testsrc2=s=160x90 -frames:v 1 $d/image1.png
g="[1:v]scale=320:180,{alphaversion}=z='min(zoom+0.01,1.2)':d=20:s=320x180:fps=10,{sarlog}=1,format=gbrp[i];[0:v]format=gbrp[b];[i][b]blend=all_mode=screen:shortest=1,format=yuv420p[v]"
cat > $d/system_log <<EOF
{"initial_inputs": [{"name": "sky.mp4", "prefix": ["-i"], "postfix": []}],
 "images": [{"prefix": ["-i"], "postfix": []}],
 "m": ["{system}"], "r": ["$g"], "n": [], "o": [],
 "c": ["{dashcode}", "[v]"], "h": ["{dashcode}", "[v]", "{dashcode}", "2:a", "-shortest"],
 "g": [$x264], "d": [], "f": [], "l": [], "q": [], "s": []}
EOF
ff -i $d/sky.mp4 -i $d/image1.png -filter_complex "$(echo "$g" | expand)" -map '[v]' -c:v libx264 -preset ultrafast -crf 35 -pix_fmt yuv420p $d/output.mp4

# Bloom: portrait, images first (newfile marker); a 9:16 and a 1:1 slide screened over a cellular pattern.
# Its graph output is unlabeled and section "c" maps nothing, so a picked track (last input) is taken as audio.
d=$work/bloom; mkdir -p $d
ff -f lavfi -i life=s=45x80:r=10:ratio=0.2:mold=10:life_color=0x662244:death_color=0x000000:mold_color=0x331122,scale=180:320:flags=neighbor -t 2 -c:v libx264 -preset ultrafast -crf 35 -pix_fmt yuv420p $d/petals.mp4
ff -f lavfi -i testsrc=s=90x160 -frames:v 1 $d/image1.png
ff -f lavfi -i rgbtestsrc=s=120x120 -frames:v 1 $d/image2.png
: > $d/newfile
g='[0:v]scale=180:320,{sarlog}=1,{scancode}=t=in:d=0.3[i0];[1:v]scale=180:180,pad=180:320:0:70,{sarlog}=1,{scancode}=t=in:d=0.3[i1];[i0][i1]{syscon}=n=2:v=1:a=0,format=gbrp[s];[2:v]format=gbrp[p];[s][p]blend=all_mode=screen:shortest=1,format=yuv420p'
cat > $d/system_log <<EOF
{"images": [{"prefix": ["-loop", "1", "-t", "1", "-i"], "postfix": [], "aspect": {"x": 9, "y": 16}},
            {"prefix": ["-loop", "1", "-t", "1", "-i"], "postfix": [], "aspect": {"x": 1, "y": 1}}],
 "initial_inputs": [{"name": "petals.mp4", "prefix": ["-i"], "postfix": []}],
 "a": ["{system}"], "b": ["$g"], "c": ["-shortest"], "d": [$x264, "-r", "10"]}
EOF
ff -loop 1 -t 1 -i $d/image1.png -loop 1 -t 1 -i $d/image2.png -i $d/petals.mp4 -filter_complex "$(echo "$g" | expand)" \
  -c:v libx264 -preset ultrafast -crf 35 -pix_fmt yuv420p -r 10 $d/output.mp4

for p in hearts sunset bloom; do
  rm -f $files/$p.zip
  (cd $work/$p && zip -q -X $files/$p.zip *)
done
ls -l $files/*.zip
