/*
 * photolib: the native side of the image SDK (com.dralator.imagesdk.filter).
 * Every filter owns one Filter, made by a create() and freed by NativeFilter's cleaner.
 * Pixels arrive as 0xAARRGGBB ints, not premultiplied; every effect keeps each pixel's alpha.
 * Effects keep no global mutable state, so filters run on several threads at once.
 */
#ifndef PHOTOLIB_H
#define PHOTOLIB_H

#include <jni.h>
#include <stdint.h>

/* NativeFilter.FilterType, in the enum's order: create() receives a type's ordinal. */
enum {
	T_Original, T_ComicFilter, T_PastelCartoonsFilter, T_MonoSketch, T_ColorBalance, T_HSBAdjust,
	T_SurfaceBlurFilter, T_Beauty, T_OldPhotoFilter, T_VintageRedFilter, T_VintageSunShineFilter,
	T_ComicArtFilter, T_ComicGauFilter, T_LordKelvinFilter, T_InkWellFilter, T_EarlybirdFilter,
	T_NashVileFilter, T_PopArt, T_PopArtBlueRain, T_PopArtCherry, T_PopArtEmerald,
	T_PopArtRainbowV, T_PopArtRainbowH, T_PopArtTone, T_ComicOrange, T_ComicColor,
	T_QuantizeComic, T_OrangeFilter, T_Lomo, T_Halftone, T_RedLipsFilter, T_ComicColorContrast,
	T_Whiten, T_Smoke, T_Oil, T_French, T_Magazine, T_DarkArrow, T_Savana, T_DarkBlue, T_BlueMoon,
	T_PinkLady, T_DeepColor, T_Lemon, T_DeepPink, T_DarkScene, T_ToneMap, T_DeepHDR, T_RedWine,
	T_Mango, T_BeautyMoon, T_DeepRed, T_XPro, T_GrayScale, T_ComicEdge, T_MotionBlur,
	T_YellowMint, T_GreenPaper, T_CoolClear, T_WhiteLight, T_LightLeak_01, T_LightLeak_02,
	T_LightLeak_03, T_LightLeak_04, T_RGBAdjustYellow, T_RGBAdjustBrown, T_RGBAdjustBlue, T_Noise,
	T_Invert, T_Contrast, T_Crystal, T_Posterize, T_Saturation, T_Edge, T_Smartblur,
	T_BoxBlurFilter, T_BlockFilter, T_Sharpen, T_Levels, T_Retinex, T_Screentone
};

/* What a create() made: a look picked by type, or a filter class's own kind. */
enum { KIND_TYPE, KIND_CONTRAST, KIND_CURVES, KIND_EDGE, KIND_RGB, KIND_GAMMA, KIND_VIGNETTE };

typedef struct {
	int n;
	float *x, *y;
} Knots;

typedef struct {
	int kind;
	int type;
	float f[32];          /* float settings; each filter names its slots */
	int i[8];             /* int settings */
	Knots knots[4];       /* curves: composite, red, green, blue */
	uint8_t lut[4][256];  /* curves' tables */
} Filter;

Filter *filter_new(int kind, int type);
Filter *filter_get(JNIEnv *env, jobject thiz);

static inline int clamp255(int v) { return v < 0 ? 0 : (v > 255 ? 255 : v); }
static inline int rgb_a(uint32_t p) { return p >> 24; }
static inline int rgb_r(uint32_t p) { return (p >> 16) & 255; }
static inline int rgb_g(uint32_t p) { return (p >> 8) & 255; }
static inline int rgb_b(uint32_t p) { return p & 255; }
static inline uint32_t argb(int a, int r, int g, int b) {
	return ((uint32_t) a << 24) | ((uint32_t) clamp255(r) << 16) | ((uint32_t) clamp255(g) << 8) | (uint32_t) clamp255(b);
}
static inline int luma(uint32_t p) { return (rgb_r(p) * 77 + rgb_g(p) * 151 + rgb_b(p) * 28) >> 8; }

/* A well-mixed number from two ints: randomness that is the same on every run and thread. */
static inline uint32_t hash(int x, int y) {
	uint32_t v = (uint32_t) x * 73856093u ^ (uint32_t) y * 19349663u;
	v ^= v >> 13;
	v *= 0x5bd1e995u;
	return v ^ (v >> 15);
}

static inline float smooth(float a, float b, float v) {
	if (v <= a) return 0;
	if (v >= b) return 1;
	v = (v - a) / (b - a);
	return v * v * (3 - 2 * v);
}

/* Shared operations (photolib.c, classic.c); filters and looks are built from them. */
void apply_table(uint32_t *px, int n, const uint8_t *r, const uint8_t *g, const uint8_t *b);
void box_blur(uint32_t *px, int w, int h, int radius);
void saturate(uint32_t *px, int n, float amount);
void hsv_to_rgb(float hue, float s, float v, float rgb[3]);
void convolve3(uint32_t *px, int w, int h, const float *kernel);
void vignette(uint32_t *px, int w, int h, uint32_t color, float radius);

void classic_init(Filter *flt);
int classic_apply(const Filter *flt, uint32_t *px, int w, int h);
void looks_apply(const Filter *flt, uint32_t *px, int w, int h);

#endif
