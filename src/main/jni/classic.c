/*
 * photolib classic filters: hue, saturation, RGB, levels, gamma, vignette, blurs, oil,
 * noise, invert, posterise and sharpen, with the shared operations the looks reuse.
 */
#include <math.h>
#include <stdlib.h>
#include <string.h>

#include "photolib.h"

#define FN(cls, name) Java_com_dralator_imagesdk_filter_##cls##_##name

/* Slots of Filter.f and Filter.i. */
enum { AMOUNT = 0 };                                   /* f: hue shift, saturation, blur radius */
enum { LOW = 0, HIGH = 4, LOW_OUT = 8, HIGH_OUT = 12 }; /* f: levels, one per channel 0..3 */
enum { GAMMA = 0 };                                    /* f: gamma, one per slot 0..3 */
enum { RGB = 0 };                                      /* f: RGB factors */
enum { RADIUS = 0 };                                   /* f: vignette radius */
enum { COUNT = 0, RANGE = 1 };                         /* i: levels, noise amount or threshold; oil range */
enum { COLOR = 0 };                                    /* i: vignette colour */

void classic_init(Filter *flt) {
	switch (flt->kind) {
	case KIND_GAMMA:
		for (int c = 0; c < 4; c++) flt->f[GAMMA + c] = 1;
		return;
	case KIND_VIGNETTE:
		flt->i[COLOR] = (int) 0xff000000;
		flt->f[RADIUS] = 0.5f;
		return;
	case KIND_TYPE: break;
	default: return;
	}
	switch (flt->type) {
	case T_Levels:
		for (int c = 0; c < 4; c++) flt->f[HIGH + c] = flt->f[HIGH_OUT + c] = 1;
		break;
	case T_Saturation: flt->f[AMOUNT] = 1; break;
	case T_BoxBlurFilter: flt->f[AMOUNT] = 2; break;
	case T_Oil: flt->i[COUNT] = 256; flt->i[RANGE] = 3; break;
	case T_Noise: flt->i[COUNT] = 25; break;
	case T_Posterize: flt->i[COUNT] = 6; break;
	case T_Smartblur: flt->i[COUNT] = 10; break;
	}
}

/* ---- shared operations ---- */

/* Box blur of the given radius, one pass across and one down. */
void box_blur(uint32_t *px, int w, int h, int radius) {
	if (radius < 1) return;
	uint32_t *line = malloc((size_t) (w > h ? w : h) * 4);
	for (int pass = 0; pass < 2; pass++) {
		int len = pass ? h : w, lines = pass ? w : h, step = pass ? w : 1, stride = pass ? 1 : w;
		for (int l = 0; l < lines; l++) {
			uint32_t *p = px + l * stride;
			for (int k = 0; k < len; k++) line[k] = p[k * step];
			int sum[3] = { 0, 0, 0 }, n = 0;
			for (int k = -radius; k <= radius; k++)
				if (k >= 0 && k < len) {
					sum[0] += rgb_r(line[k]); sum[1] += rgb_g(line[k]); sum[2] += rgb_b(line[k]); n++;
				}
			for (int k = 0; k < len; k++) {
				p[k * step] = argb(rgb_a(line[k]), sum[0] / n, sum[1] / n, sum[2] / n);
				int out = k - radius, in = k + radius + 1;
				if (out >= 0) { sum[0] -= rgb_r(line[out]); sum[1] -= rgb_g(line[out]); sum[2] -= rgb_b(line[out]); n--; }
				if (in < len) { sum[0] += rgb_r(line[in]); sum[1] += rgb_g(line[in]); sum[2] += rgb_b(line[in]); n++; }
			}
		}
	}
	free(line);
}

/* Hue on the 0..6 wheel, saturation and value 0..1: red, green, blue 0..1. */
void hsv_to_rgb(float hue, float s, float v, float rgb[3]) {
	for (int i = 0; i < 3; i++) {
		/* Red, green and blue sit at offsets 5, 3 and 1 on the wheel. */
		float f = fmodf((i == 0 ? 5 : i == 1 ? 3 : 1) + hue, 6);
		rgb[i] = v - v * s * fmaxf(0, fminf(fminf(f, 4 - f), 1));
	}
}

/* 1 keeps the colours, 0 is grey, more than 1 strengthens them. */
void saturate(uint32_t *px, int n, float amount) {
	for (int k = 0; k < n; k++) {
		uint32_t p = px[k];
		float l = luma(p);
		px[k] = argb(rgb_a(p), (int) lrintf(l + amount * (rgb_r(p) - l)), (int) lrintf(l + amount * (rgb_g(p) - l)),
				(int) lrintf(l + amount * (rgb_b(p) - l)));
	}
}

void convolve3(uint32_t *px, int w, int h, const float *kernel) {
	uint32_t *src = malloc((size_t) w * h * 4);
	memcpy(src, px, (size_t) w * h * 4);
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++) {
			float r = 0, g = 0, b = 0;
			for (int j = -1; j <= 1; j++)
				for (int i = -1; i <= 1; i++) {
					int sx = x + i < 0 ? 0 : (x + i >= w ? w - 1 : x + i);
					int sy = y + j < 0 ? 0 : (y + j >= h ? h - 1 : y + j);
					uint32_t p = src[sy * w + sx];
					float k = kernel[(j + 1) * 3 + i + 1];
					r += k * rgb_r(p); g += k * rgb_g(p); b += k * rgb_b(p);
				}
			px[y * w + x] = argb(rgb_a(src[y * w + x]), (int) lrintf(r), (int) lrintf(g), (int) lrintf(b));
		}
	free(src);
}

/*
 * Fades towards color outside a clear centre of radius (a fraction of the half diagonal),
 * fully at half a diagonal further out; the colour's alpha is the strength.
 */
void vignette(uint32_t *px, int w, int h, uint32_t color, float radius) {
	float cx = w / 2.f, cy = h / 2.f, half = hypotf(cx, cy), strength = rgb_a(color) / 255.f;
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++) {
			float t = strength * smooth(radius, radius + 0.5f, hypotf(x + 0.5f - cx, y + 0.5f - cy) / half);
			uint32_t p = px[y * w + x];
			px[y * w + x] = argb(rgb_a(p), (int) lrintf(rgb_r(p) + t * (rgb_r(color) - rgb_r(p))),
					(int) lrintf(rgb_g(p) + t * (rgb_g(color) - rgb_g(p))), (int) lrintf(rgb_b(p) + t * (rgb_b(color) - rgb_b(p))));
		}
}

/* ---- the filters ---- */

static void hue_shift(uint32_t *px, int n, float shift) {
	for (int k = 0; k < n; k++) {
		uint32_t p = px[k];
		float r = rgb_r(p) / 255.f, g = rgb_g(p) / 255.f, b = rgb_b(p) / 255.f;
		float max = fmaxf(r, fmaxf(g, b)), min = fminf(r, fminf(g, b)), d = max - min, hue = 0;
		if (d > 0) hue = max == r ? (g - b) / d : max == g ? 2 + (b - r) / d : 4 + (r - g) / d;
		hue = hue / 6 + shift;
		hue = (hue - floorf(hue)) * 6;
		float kk[3];
		hsv_to_rgb(hue, max > 0 ? d / max : 0, max, kk);
		px[k] = argb(rgb_a(p), (int) lrintf(kk[0] * 255), (int) lrintf(kk[1] * 255), (int) lrintf(kk[2] * 255));
	}
}

static void apply_levels(const Filter *flt, uint32_t *px, int n) {
	uint8_t t[4][256], out[3][256];
	for (int c = 0; c < 4; c++) {
		float low = flt->f[LOW + c], high = flt->f[HIGH + c], lo = flt->f[LOW_OUT + c], ho = flt->f[HIGH_OUT + c];
		for (int v = 0; v < 256; v++) {
			float x = high > low ? (v / 255.f - low) / (high - low) : (v / 255.f >= high ? 1 : 0);
			x = x < 0 ? 0 : (x > 1 ? 1 : x);
			t[c][v] = clamp255((int) lrintf((lo + x * (ho - lo)) * 255));
		}
	}
	for (int c = 0; c < 3; c++)
		for (int v = 0; v < 256; v++) out[c][v] = t[0][t[c + 1][v]];
	apply_table(px, n, out[0], out[1], out[2]);
}

static void gamma_correct(const Filter *flt, uint32_t *px, int n) {
	uint8_t t[3][256];
	float g0 = flt->f[GAMMA] > 0 ? flt->f[GAMMA] : 1;
	for (int c = 0; c < 3; c++) {
		float g = flt->f[GAMMA + c + 1] > 0 ? flt->f[GAMMA + c + 1] : 1;
		for (int v = 0; v < 256; v++)
			t[c][v] = clamp255((int) lrintf(powf(powf(v / 255.f, 1 / g), 1 / g0) * 255));
	}
	apply_table(px, n, t[0], t[1], t[2]);
}

/* Averages the neighbours within radius whose channel differs by less than threshold (and, weighted, surface blur). */
static void edge_preserving_blur(uint32_t *px, int w, int h, int radius, float threshold, int weighted) {
	uint32_t *src = malloc((size_t) w * h * 4);
	memcpy(src, px, (size_t) w * h * 4);
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++) {
			uint32_t p = src[y * w + x];
			int c0[3] = { rgb_r(p), rgb_g(p), rgb_b(p) };
			float sum[3] = { 0, 0, 0 }, wsum[3] = { 0, 0, 0 };
			for (int j = -radius; j <= radius; j++) {
				if (y + j < 0 || y + j >= h) continue;
				for (int i = -radius; i <= radius; i++) {
					if (x + i < 0 || x + i >= w) continue;
					uint32_t q = src[(y + j) * w + x + i];
					int c[3] = { rgb_r(q), rgb_g(q), rgb_b(q) };
					for (int k = 0; k < 3; k++) {
						float d = fabsf((float) (c[k] - c0[k]));
						float wt = weighted ? fmaxf(0, 1 - d / (2.5f * threshold)) : (d < threshold ? 1 : 0);
						sum[k] += wt * c[k];
						wsum[k] += wt;
					}
				}
			}
			px[y * w + x] = argb(rgb_a(p), (int) lrintf(sum[0] / wsum[0]), (int) lrintf(sum[1] / wsum[1]), (int) lrintf(sum[2] / wsum[2]));
		}
	free(src);
}

/* Each pixel takes the mean colour of the most common brightness level around it. */
static void oil(uint32_t *px, int w, int h, int levels, int range) {
	uint32_t *src = malloc((size_t) w * h * 4);
	memcpy(src, px, (size_t) w * h * 4);
	if (levels < 1) levels = 1;
	int *count = malloc(levels * sizeof(int)), *sum = malloc(levels * 3 * sizeof(int));
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++) {
			memset(count, 0, levels * sizeof(int));
			memset(sum, 0, levels * 3 * sizeof(int));
			for (int j = -range; j <= range; j++)
				for (int i = -range; i <= range; i++) {
					if (x + i < 0 || x + i >= w || y + j < 0 || y + j >= h) continue;
					uint32_t q = src[(y + j) * w + x + i];
					int l = luma(q) * levels / 256;
					count[l]++;
					sum[3 * l] += rgb_r(q); sum[3 * l + 1] += rgb_g(q); sum[3 * l + 2] += rgb_b(q);
				}
			int best = 0;
			for (int l = 1; l < levels; l++) if (count[l] > count[best]) best = l;
			px[y * w + x] = argb(rgb_a(src[y * w + x]), sum[3 * best] / count[best], sum[3 * best + 1] / count[best],
					sum[3 * best + 2] / count[best]);
		}
	free(count);
	free(sum);
	free(src);
}

/* Horizontal streak: the mean of the pixels within distance on either side. */
static void motion_blur(uint32_t *px, int w, int h, int distance) {
	uint32_t *line = malloc((size_t) w * 4);
	for (int y = 0; y < h; y++) {
		memcpy(line, px + y * w, (size_t) w * 4);
		for (int x = 0; x < w; x++) {
			int r = 0, g = 0, b = 0, n = 0;
			for (int i = -distance; i <= distance; i++) {
				int sx = x + i < 0 ? 0 : (x + i >= w ? w - 1 : x + i);
				r += rgb_r(line[sx]); g += rgb_g(line[sx]); b += rgb_b(line[sx]); n++;
			}
			px[y * w + x] = argb(rgb_a(line[x]), r / n, g / n, b / n);
		}
	}
	free(line);
}

int classic_apply(const Filter *flt, uint32_t *px, int w, int h) {
	int n = w * h;
	switch (flt->kind) {
	case KIND_RGB: {
		uint8_t t[3][256];
		for (int c = 0; c < 3; c++)
			for (int v = 0; v < 256; v++) t[c][v] = clamp255((int) lrintf(v * (1 + flt->f[RGB + c])));
		apply_table(px, n, t[0], t[1], t[2]);
		return 1;
	}
	case KIND_GAMMA: gamma_correct(flt, px, n); return 1;
	case KIND_VIGNETTE: vignette(px, w, h, (uint32_t) flt->i[COLOR], flt->f[RADIUS]); return 1;
	}
	switch (flt->type) {
	case T_HSBAdjust: hue_shift(px, n, flt->f[AMOUNT]); return 1;
	case T_SurfaceBlurFilter: edge_preserving_blur(px, w, h, 3, 25, 1); return 1;
	case T_Oil: oil(px, w, h, flt->i[COUNT], flt->i[RANGE]); return 1;
	case T_MotionBlur: motion_blur(px, w, h, 5); return 1;
	case T_Noise:
		for (int k = 0; k < n; k++) {
			uint32_t r = hash(k, k >> 12);
			int a = flt->i[COUNT] * 128 / 100;
			int d[3] = { (int) (r & 255) - 128, (int) ((r >> 8) & 255) - 128, (int) ((r >> 16) & 255) - 128 };
			px[k] = argb(rgb_a(px[k]), rgb_r(px[k]) + d[0] * a / 128, rgb_g(px[k]) + d[1] * a / 128, rgb_b(px[k]) + d[2] * a / 128);
		}
		return 1;
	case T_Invert:
		for (int k = 0; k < n; k++) px[k] ^= 0x00ffffff;
		return 1;
	case T_Posterize: {
		uint8_t t[256];
		int levels = flt->i[COUNT] < 2 ? 2 : flt->i[COUNT];
		for (int v = 0; v < 256; v++) t[v] = (uint8_t) ((v * levels / 256) * 255 / (levels - 1));
		apply_table(px, n, t, t, t);
		return 1;
	}
	case T_Saturation: saturate(px, n, flt->f[AMOUNT]); return 1;
	case T_Smartblur: edge_preserving_blur(px, w, h, 5, flt->i[COUNT], 0); return 1;
	case T_BoxBlurFilter: box_blur(px, w, h, (int) lrintf(flt->f[AMOUNT])); return 1;
	case T_Sharpen: {
		static const float k[9] = { 0, -0.25f, 0, -0.25f, 2, -0.25f, 0, -0.25f, 0 };
		convolve3(px, w, h, k);
		return 1;
	}
	case T_Levels: apply_levels(flt, px, n); return 1;
	}
	return 0;
}

/* ---- native setters ---- */

#define SET_F(cls, name, slot) \
	JNIEXPORT void JNICALL FN(cls, name)(JNIEnv *env, jobject thiz, jfloat v) { filter_get(env, thiz)->f[slot] = v; }
#define SET_I(cls, name, slot) \
	JNIEXPORT void JNICALL FN(cls, name)(JNIEnv *env, jobject thiz, jint v) { filter_get(env, thiz)->i[slot] = v; }
#define LEVEL(name, slot) \
	JNIEXPORT void JNICALL FN(LevelsFilter, set##name)(JNIEnv *env, jobject thiz, jint c, jfloat v) { \
		if (c >= 0 && c < 4) filter_get(env, thiz)->f[slot + c] = v; } \
	JNIEXPORT jfloat JNICALL FN(LevelsFilter, get##name)(JNIEnv *env, jobject thiz, jint c) { \
		return c >= 0 && c < 4 ? filter_get(env, thiz)->f[slot + c] : 0; }

SET_F(HSBAdjustFilter, setHFactor, AMOUNT)
SET_F(SaturationFilter, setAmount, AMOUNT)
SET_F(BoxBlurFilter, setRadius, AMOUNT)
SET_I(OilFilter, setLevels, COUNT)
SET_I(OilFilter, setRange, RANGE)
SET_I(NoiseFilter, setAmount, COUNT)
SET_I(PosterizeFilter, setNumLevels, COUNT)
SET_I(SmartBlurFilter, setThreshold, COUNT)
LEVEL(LowLevel, LOW)
LEVEL(HighLevel, HIGH)
LEVEL(LowOutputLevel, LOW_OUT)
LEVEL(HighOutputLevel, HIGH_OUT)

JNIEXPORT jlong JNICALL FN(RGBAdjustFilter, create)(JNIEnv *env, jobject thiz, jint type) {
	return (jlong) (intptr_t) filter_new(KIND_RGB, T_Original);
}
JNIEXPORT void JNICALL FN(RGBAdjustFilter, setFactors)(JNIEnv *env, jobject thiz, jfloat r, jfloat g, jfloat b) {
	Filter *flt = filter_get(env, thiz);
	flt->f[RGB] = r;
	flt->f[RGB + 1] = g;
	flt->f[RGB + 2] = b;
}

JNIEXPORT jlong JNICALL FN(GammaFilter, create)(JNIEnv *env, jobject thiz, jint type) {
	return (jlong) (intptr_t) filter_new(KIND_GAMMA, T_Original);
}
JNIEXPORT void JNICALL FN(GammaFilter, setGamma__F)(JNIEnv *env, jobject thiz, jfloat g) { filter_get(env, thiz)->f[GAMMA] = g; }
JNIEXPORT void JNICALL FN(GammaFilter, setGamma__FFF)(JNIEnv *env, jobject thiz, jfloat r, jfloat g, jfloat b) {
	Filter *flt = filter_get(env, thiz);
	flt->f[GAMMA + 1] = r;
	flt->f[GAMMA + 2] = g;
	flt->f[GAMMA + 3] = b;
}
JNIEXPORT jfloat JNICALL FN(GammaFilter, getGamma)(JNIEnv *env, jobject thiz, jint i) {
	return i >= 0 && i < 4 ? filter_get(env, thiz)->f[GAMMA + i] : 1;
}

JNIEXPORT jlong JNICALL FN(GVinetteFilter, create)(JNIEnv *env, jobject thiz, jint type) {
	return (jlong) (intptr_t) filter_new(KIND_VIGNETTE, T_Original);
}
JNIEXPORT jint JNICALL FN(GVinetteFilter, getColor)(JNIEnv *env, jobject thiz) { return filter_get(env, thiz)->i[COLOR]; }
SET_I(GVinetteFilter, setColor, COLOR)
SET_F(GVinetteFilter, setRadius, RADIUS)
