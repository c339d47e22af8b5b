/*
 * photolib looks: the effects of the filter types whose Java classes only name their type,
 * each composed of a few shared operations (tone, gradient map, saturation, blur, local
 * contrast, edges, posterise, dots, vignette, rainbow). A type with no look here leaves the
 * picture as it is (Original).
 */
#include <math.h>
#include <stdlib.h>
#include <string.h>

#include "photolib.h"

/*
 * Per channel: an S-curve of the given contrast (0 none, 1 full, negative flattens), then the
 * range 0..1 mapped onto lift..gain (each 0..1, red, green, blue).
 */
static void tone(uint32_t *px, int n, const float lift[3], const float gain[3], float contrast) {
	uint8_t t[3][256];
	for (int v = 0; v < 256; v++) {
		float x = v / 255.f;
		x += contrast * (x * x * (3 - 2 * x) - x);
		for (int c = 0; c < 3; c++) t[c][v] = clamp255((int) lrintf((lift[c] + x * (gain[c] - lift[c])) * 255));
	}
	apply_table(px, n, t[0], t[1], t[2]);
}

static uint32_t mix(uint32_t a, uint32_t b, float t) {
	return argb(rgb_a(a), (int) lrintf(rgb_r(a) + t * (rgb_r(b) - rgb_r(a))), (int) lrintf(rgb_g(a) + t * (rgb_g(b) - rgb_g(a))),
			(int) lrintf(rgb_b(a) + t * (rgb_b(b) - rgb_b(a))));
}

/* Brightness mapped from dark to light colour (duotone, sepia, paper). */
static void gradient_map(uint32_t *px, int n, uint32_t dark, uint32_t light) {
	for (int k = 0; k < n; k++) px[k] = (mix(dark, light, luma(px[k]) / 255.f) & 0xffffff) | (px[k] & 0xff000000);
}

/* Brightness in count bands, each painted with its colour from the palette. */
static void palette(uint32_t *px, int n, const uint32_t *colours, int count) {
	for (int k = 0; k < n; k++) px[k] = (colours[luma(px[k]) * count / 256] & 0xffffff) | (px[k] & 0xff000000);
}

static void posterize(uint32_t *px, int n, int levels) {
	uint8_t t[256];
	for (int v = 0; v < 256; v++) t[v] = (uint8_t) ((v * levels / 256) * 255 / (levels - 1));
	apply_table(px, n, t, t, t);
}

static uint32_t *copy_of(const uint32_t *px, int n) {
	uint32_t *c = malloc((size_t) n * 4);
	memcpy(c, px, (size_t) n * 4);
	return c;
}

/* Mixes a blurred copy in: amount 1 is the blur, negative amounts raise local contrast. */
static void soften(uint32_t *px, int w, int h, int radius, float amount) {
	uint32_t *b = copy_of(px, w * h);
	box_blur(b, w, h, radius);
	for (int k = 0; k < w * h; k++) px[k] = mix(px[k], b[k], amount);
	free(b);
}

/* Brightness edges (Sobel), 0..255 per pixel. */
static uint8_t *edge_map(const uint32_t *px, int w, int h) {
	uint8_t *e = malloc((size_t) w * h);
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++) {
			int l[9];
			for (int j = -1; j <= 1; j++)
				for (int i = -1; i <= 1; i++) {
					int sx = x + i < 0 ? 0 : (x + i >= w ? w - 1 : x + i), sy = y + j < 0 ? 0 : (y + j >= h ? h - 1 : y + j);
					l[(j + 1) * 3 + i + 1] = luma(px[sy * w + sx]);
				}
			int gx = l[2] + 2 * l[5] + l[8] - l[0] - 2 * l[3] - l[6], gy = l[6] + 2 * l[7] + l[8] - l[0] - 2 * l[1] - l[2];
			e[y * w + x] = (uint8_t) clamp255((int) sqrtf((float) (gx * gx + gy * gy)) / 2);
		}
	return e;
}

/* Ink outlines where edges of the source (before this call) pass the threshold. */
static void ink(uint32_t *px, const uint8_t *edges, int n, int threshold, uint32_t colour) {
	for (int k = 0; k < n; k++) px[k] = mix(px[k], colour, smooth((float) threshold, threshold + 40.f, edges[k]));
}

/* Screentone: within each cell a dot of ink that grows with the darkness there. */
static void dots(uint32_t *px, int w, int h, int cell, float ink_level) {
	uint32_t *src = copy_of(px, w * h);
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++) {
			int cx = x / cell * cell + cell / 2, cy = y / cell * cell + cell / 2;
			cx = cx >= w ? w - 1 : cx;
			cy = cy >= h ? h - 1 : cy;
			float dark = 1 - luma(src[cy * w + cx]) / 255.f;
			float radius = cell * 0.7f * sqrtf(dark), d = hypotf((float) (x - cx), (float) (y - cy));
			px[y * w + x] = mix(src[y * w + x], 0xff000000, ink_level * smooth(-0.5f, 0.5f, radius - d));
		}
	free(src);
}

/* Posterised brightness in a rainbow that sweeps across (or, vertical, down) the picture. */
static void rainbow(uint32_t *px, int w, int h, int vertical) {
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++) {
			float c[3];
			hsv_to_rgb(6.f * (vertical ? y / (float) h : x / (float) w), 1, 1, c);
			uint32_t p = px[y * w + x];
			float band = 0.35f + 0.65f * (luma(p) * 3 / 256) / 2.f;
			px[y * w + x] = argb(rgb_a(p), (int) (255 * c[0] * band), (int) (255 * c[1] * band), (int) (255 * c[2] * band));
		}
}

/* Retinex: each channel against its surround, in log space, stretched back to 0..255. */
static void retinex(uint32_t *px, int w, int h) {
	uint32_t *b = copy_of(px, w * h);
	box_blur(b, w, h, 8);
	for (int k = 0; k < w * h; k++) {
		int c[3];
		for (int i = 0; i < 3; i++) {
			int s = 16 - 8 * i, v = (px[k] >> s) & 255;
			float r = logf(v + 1.f) - logf(((b[k] >> s) & 255) + 1.f);
			c[i] = (int) lrintf(128 + 160 * r + 0.3f * (v - 128));
		}
		px[k] = argb(rgb_a(px[k]), c[0], c[1], c[2]);
	}
	free(b);
}

/* A pencil sketch: grey divided by its blurred negative (colour dodge), with edges drawn in. */
static void sketch(uint32_t *px, int w, int h) {
	int n = w * h;
	uint32_t *inv = malloc((size_t) n * 4);
	for (int k = 0; k < n; k++) {
		int l = 255 - luma(px[k]);
		inv[k] = argb(255, l, l, l);
	}
	box_blur(inv, w, h, 3);
	for (int k = 0; k < n; k++) {
		int g = luma(px[k]), b = rgb_r(inv[k]);
		int v = b >= 255 ? 255 : clamp255(g * 255 / (255 - b));
		px[k] = argb(rgb_a(px[k]), v, v, v);
	}
	free(inv);
}

/* Strengthens reds (and the pinks of lips) only. */
static void red_boost(uint32_t *px, int n) {
	for (int k = 0; k < n; k++) {
		int r = rgb_r(px[k]), g = rgb_g(px[k]), b = rgb_b(px[k]);
		float redness = smooth(10, 80, (float) (r - (g > b ? g : b)));
		px[k] = argb(rgb_a(px[k]), r + (int) (50 * redness), g - (int) (30 * redness), b - (int) (10 * redness));
	}
}

#define RGB3(r, g, b) ((const float[3]) { r, g, b })

static void comic(uint32_t *px, int w, int h, int levels, float saturation, int threshold, int blur) {
	uint8_t *e = edge_map(px, w, h);
	if (blur) box_blur(px, w, h, blur);
	saturate(px, w * h, saturation);
	posterize(px, w * h, levels);
	ink(px, e, w * h, threshold, 0xff101010);
	free(e);
}

void looks_apply(const Filter *flt, uint32_t *px, int w, int h) {
	int n = w * h;
	uint8_t *e;
	switch (flt->type) {
	case T_Beauty:
		soften(px, w, h, 2, 0.6f);
		tone(px, n, RGB3(0.04f, 0.03f, 0.03f), RGB3(1, 0.98f, 0.97f), -0.1f);
		break;
	case T_BeautyMoon:
		soften(px, w, h, 2, 0.5f);
		tone(px, n, RGB3(0.02f, 0.04f, 0.1f), RGB3(0.92f, 0.96f, 1), 0);
		break;
	case T_Screentone:
		posterize(px, n, 4);
		dots(px, w, h, 6, 0.7f);
		break;
	case T_ComicArtFilter: comic(px, w, h, 4, 1.0f, 50, 0); break;
	case T_ComicColor: comic(px, w, h, 5, 1.4f, 60, 0); break;
	case T_ComicColorContrast:
		tone(px, n, RGB3(0, 0, 0), RGB3(1, 1, 1), 0.8f);
		comic(px, w, h, 4, 1.7f, 45, 0);
		break;
	case T_ComicEdge:
		e = edge_map(px, w, h);
		for (int k = 0; k < n; k++) px[k] = px[k] | 0x00ffffff;
		ink(px, e, n, 30, 0xff000000);
		free(e);
		break;
	case T_ComicGauFilter: comic(px, w, h, 5, 1.2f, 55, 2); break;
	case T_ComicOrange:
		e = edge_map(px, w, h);
		posterize(px, n, 4);
		gradient_map(px, n, 0xff4a1a00, 0xffffd9a0);
		ink(px, e, n, 50, 0xff201000);
		free(e);
		break;
	case T_CoolClear:
		saturate(px, n, 0.85f);
		tone(px, n, RGB3(0.03f, 0.06f, 0.1f), RGB3(0.95f, 1, 1), 0.1f);
		break;
	case T_DarkBlue:
		tone(px, n, RGB3(0, 0.02f, 0.08f), RGB3(0.6f, 0.7f, 0.95f), 0.3f);
		break;
	case T_DarkScene:
		tone(px, n, RGB3(0, 0, 0), RGB3(0.85f, 0.82f, 0.8f), 0.7f);
		vignette(px, w, h, 0xdd000000, 0.3f);
		break;
	case T_DeepColor:
		saturate(px, n, 1.8f);
		tone(px, n, RGB3(0, 0, 0), RGB3(1, 1, 1), 0.4f);
		break;
	case T_DeepHDR:
		soften(px, w, h, 10, -1.5f);
		saturate(px, n, 1.3f);
		break;
	case T_DeepPink:
		tone(px, n, RGB3(0.12f, 0, 0.06f), RGB3(1, 0.7f, 0.88f), 0.2f);
		break;
	case T_DeepRed:
		tone(px, n, RGB3(0.08f, 0, 0), RGB3(1, 0.72f, 0.7f), 0.3f);
		break;
	case T_EarlybirdFilter:
		tone(px, n, RGB3(0.12f, 0.08f, 0.04f), RGB3(1, 0.92f, 0.75f), -0.2f);
		vignette(px, w, h, 0x99301000, 0.45f);
		break;
	case T_Lomo:
		saturate(px, n, 1.5f);
		tone(px, n, RGB3(0, 0, 0), RGB3(1, 1, 1), 0.6f);
		vignette(px, w, h, 0xff000000, 0.35f);
		break;
	case T_GreenPaper:
		gradient_map(px, n, 0xff1e2a12, 0xffe4f0c8);
		break;
	case T_InkWellFilter:
		saturate(px, n, 0);
		tone(px, n, RGB3(0, 0, 0), RGB3(1, 1, 1), 1);
		break;
	case T_Lemon:
		tone(px, n, RGB3(0.04f, 0.05f, 0), RGB3(1, 1, 0.75f), 0);
		break;
	case T_LordKelvinFilter:
		tone(px, n, RGB3(0.2f, 0.1f, 0.02f), RGB3(1, 0.88f, 0.6f), -0.1f);
		break;
	case T_Mango:
		saturate(px, n, 1.3f);
		tone(px, n, RGB3(0.06f, 0.03f, 0), RGB3(1, 0.85f, 0.55f), 0.2f);
		break;
	case T_MonoSketch:
		sketch(px, w, h);
		break;
	case T_NashVileFilter:
		tone(px, n, RGB3(0.22f, 0.1f, 0.16f), RGB3(0.98f, 0.9f, 0.78f), 0.2f);
		break;
	case T_OldPhotoFilter:
		gradient_map(px, n, 0xff2e1a0c, 0xfff2dfb8);
		tone(px, n, RGB3(0.08f, 0.08f, 0.08f), RGB3(0.92f, 0.92f, 0.92f), -0.2f);
		vignette(px, w, h, 0x66201000, 0.5f);
		break;
	case T_OrangeFilter:
		tone(px, n, RGB3(0.05f, 0.02f, 0), RGB3(1, 0.8f, 0.5f), 0);
		break;
	case T_PastelCartoonsFilter:
		e = edge_map(px, w, h);
		box_blur(px, w, h, 2);
		posterize(px, n, 5);
		tone(px, n, RGB3(0.3f, 0.3f, 0.32f), RGB3(1, 1, 1), 0);
		ink(px, e, n, 70, 0xff7a6a80);
		free(e);
		break;
	case T_PinkLady:
		tone(px, n, RGB3(0.08f, 0.02f, 0.05f), RGB3(1, 0.9f, 0.95f), 0);
		break;
	case T_PopArt:
		saturate(px, n, 2);
		posterize(px, n, 3);
		break;
	case T_PopArtBlueRain: {
		static const uint32_t c[4] = { 0xff0a1450, 0xff1f5fd0, 0xff5ec8f0, 0xffe8f8ff };
		palette(px, n, c, 4);
		break;
	}
	case T_PopArtCherry: {
		static const uint32_t c[4] = { 0xff3a0010, 0xffc0102c, 0xffff6a7a, 0xffffe0e4 };
		palette(px, n, c, 4);
		break;
	}
	case T_PopArtEmerald: {
		static const uint32_t c[4] = { 0xff00281a, 0xff008a50, 0xff4ee0a0, 0xffe0fff0 };
		palette(px, n, c, 4);
		break;
	}
	case T_PopArtRainbowH: rainbow(px, w, h, 0); break;
	case T_PopArtRainbowV: rainbow(px, w, h, 1); break;
	case T_PopArtTone: {
		static const uint32_t c[2] = { 0xff202090, 0xffffe030 };
		palette(px, n, c, 2);
		break;
	}
	case T_QuantizeComic: comic(px, w, h, 6, 1.1f, 80, 0); break;
	case T_RedLipsFilter: red_boost(px, n); break;
	case T_RedWine:
		tone(px, n, RGB3(0.1f, 0, 0.04f), RGB3(0.85f, 0.55f, 0.6f), 0.3f);
		break;
	case T_Retinex: retinex(px, w, h); break;
	case T_ToneMap:
		soften(px, w, h, 6, -0.8f);
		saturate(px, n, 1.1f);
		break;
	case T_VintageRedFilter:
		saturate(px, n, 0.7f);
		tone(px, n, RGB3(0.16f, 0.06f, 0.08f), RGB3(1, 0.86f, 0.82f), -0.2f);
		break;
	case T_VintageSunShineFilter:
		saturate(px, n, 0.8f);
		tone(px, n, RGB3(0.12f, 0.1f, 0.02f), RGB3(1, 0.97f, 0.7f), -0.25f);
		break;
	case T_WhiteLight:
		saturate(px, n, 0.7f);
		tone(px, n, RGB3(0.25f, 0.25f, 0.25f), RGB3(1, 1, 1), -0.3f);
		break;
	case T_XPro:
		tone(px, n, RGB3(0.02f, 0, 0.14f), RGB3(1, 1, 0.78f), 0.8f);
		vignette(px, w, h, 0xbb000000, 0.4f);
		break;
	}
}
