/*
 * photolib core: NativeFilter's state and pixel path, and the filters of the SDK's filter
 * package that keep their settings here (contrast, curves, edges, mosaic, colour balance,
 * colour halftone, crystallise).
 */
#include <math.h>
#include <stdlib.h>
#include <string.h>

#include "photolib.h"

#define FN(cls, name) Java_com_dralator_imagesdk_filter_##cls##_##name

/* Slots of Filter.f and Filter.i for the filters in this file. */
enum { CONTRAST = 0, BRIGHTNESS = 1 };                              /* ContrastFilter */
enum { BLOCK_SIZE = 0 };                                            /* BlockFilter (i) */
enum { BALANCE_AXIS = 1, BALANCE_RANGE = 2 };                       /* ColorBalanceFilter (i) */
enum { BALANCE_SHIFT = 0 };                                         /* ColorBalanceFilter */
enum { CYAN_ANGLE = 0, MAGENTA_ANGLE = 1, YELLOW_ANGLE = 2, DOT_RADIUS = 3 }; /* ColorHalftoneFilter */
enum { EDGE_THICKNESS = 0, FADE_EDGES = 3, EDGE_COLOR = 4, CELL_SCALE = 5 };  /* CrystallizeFilter (f, i) */
enum { H_EDGE = 0, V_EDGE = 9 };                                    /* EdgeFilter: two 3x3 matrices */

static const float SOBEL_H[9] = { -1, -2, -1, 0, 0, 0, 1, 2, 1 };
static const float SOBEL_V[9] = { -1, 0, 1, -2, 0, 2, -1, 0, 1 };


Filter *filter_new(int kind, int type) {
	Filter *flt = calloc(1, sizeof(Filter));
	flt->kind = kind;
	flt->type = type;
	switch (kind) {
	case KIND_CONTRAST:
		flt->f[CONTRAST] = 1;
		flt->f[BRIGHTNESS] = 1;
		break;
	case KIND_CURVES:
		for (int c = 0; c < 4; c++) {
			flt->knots[c].n = 2;
			flt->knots[c].x = malloc(2 * sizeof(float));
			flt->knots[c].y = malloc(2 * sizeof(float));
			flt->knots[c].x[0] = flt->knots[c].y[0] = 0;
			flt->knots[c].x[1] = flt->knots[c].y[1] = 1;
			for (int v = 0; v < 256; v++) flt->lut[c][v] = v;
		}
		break;
	case KIND_EDGE:
		memcpy(flt->f + H_EDGE, SOBEL_H, sizeof SOBEL_H);
		memcpy(flt->f + V_EDGE, SOBEL_V, sizeof SOBEL_V);
		break;
	}
	switch (type) {
	case T_BlockFilter: flt->i[BLOCK_SIZE] = 2; break;
	case T_Halftone:
		flt->f[CYAN_ANGLE] = 108;
		flt->f[MAGENTA_ANGLE] = 162;
		flt->f[YELLOW_ANGLE] = 90;
		flt->f[DOT_RADIUS] = 2;
		break;
	case T_Crystal:
		flt->f[EDGE_THICKNESS] = 0.4f;
		flt->i[EDGE_COLOR] = (int) 0xff000000;
		flt->i[CELL_SCALE] = 16;
		break;
	}
	classic_init(flt);
	return flt;
}

Filter *filter_get(JNIEnv *env, jobject thiz) {
	jclass cls = (*env)->GetObjectClass(env, thiz);
	jfieldID id = (*env)->GetFieldID(env, cls, "nativeHandle", "J");
	return (Filter *) (intptr_t) (*env)->GetLongField(env, thiz, id);
}

/* ---- NativeFilter ---- */

JNIEXPORT jlong JNICALL FN(NativeFilter, create)(JNIEnv *env, jobject thiz, jint type) {
	return (jlong) (intptr_t) filter_new(KIND_TYPE, type);
}

JNIEXPORT void JNICALL FN(NativeFilter, release)(JNIEnv *env, jclass cls, jlong handle) {
	Filter *flt = (Filter *) (intptr_t) handle;
	for (int c = 0; c < 4; c++) {
		free(flt->knots[c].x);
		free(flt->knots[c].y);
	}
	free(flt);
}

void apply_table(uint32_t *px, int n, const uint8_t *r, const uint8_t *g, const uint8_t *b) {
	for (int k = 0; k < n; k++) {
		uint32_t p = px[k];
		px[k] = argb(rgb_a(p), r[rgb_r(p)], g[rgb_g(p)], b[rgb_b(p)]);
	}
}

/* v * brightness, then contrast around the middle grey. */
static void contrast(const Filter *flt, uint32_t *px, int n) {
	uint8_t t[256];
	for (int v = 0; v < 256; v++) {
		float f = ((v / 255.f) * flt->f[BRIGHTNESS] - 0.5f) * flt->f[CONTRAST] + 0.5f;
		t[v] = clamp255((int) lrintf(f * 255));
	}
	apply_table(px, n, t, t, t);
}

/* Each channel through its own curve, then through the composite one. */
static void curves(const Filter *flt, uint32_t *px, int n) {
	uint8_t t[3][256];
	for (int c = 0; c < 3; c++)
		for (int v = 0; v < 256; v++) t[c][v] = flt->lut[0][flt->lut[c + 1][v]];
	apply_table(px, n, t[0], t[1], t[2]);
}

static void edges(const Filter *flt, uint32_t *px, int w, int h) {
	uint32_t *src = malloc((size_t) w * h * 4);
	memcpy(src, px, (size_t) w * h * 4);
	const float *hm = flt->f + H_EDGE, *vm = flt->f + V_EDGE;
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++) {
			float hr = 0, hg = 0, hb = 0, vr = 0, vg = 0, vb = 0;
			for (int j = -1; j <= 1; j++)
				for (int i = -1; i <= 1; i++) {
					int sx = x + i < 0 ? 0 : (x + i >= w ? w - 1 : x + i);
					int sy = y + j < 0 ? 0 : (y + j >= h ? h - 1 : y + j);
					uint32_t p = src[sy * w + sx];
					float a = hm[(j + 1) * 3 + i + 1], b = vm[(j + 1) * 3 + i + 1];
					hr += a * rgb_r(p); hg += a * rgb_g(p); hb += a * rgb_b(p);
					vr += b * rgb_r(p); vg += b * rgb_g(p); vb += b * rgb_b(p);
				}
			px[y * w + x] = argb(rgb_a(src[y * w + x]), (int) sqrtf(hr * hr + vr * vr),
					(int) sqrtf(hg * hg + vg * vg), (int) sqrtf(hb * hb + vb * vb));
		}
	free(src);
}

/* Mosaic: each block takes its mean colour. */
static void blocks(const Filter *flt, uint32_t *px, int w, int h) {
	int size = flt->i[BLOCK_SIZE] < 1 ? 1 : flt->i[BLOCK_SIZE];
	for (int by = 0; by < h; by += size)
		for (int bx = 0; bx < w; bx += size) {
			int ey = by + size < h ? by + size : h, ex = bx + size < w ? bx + size : w;
			long r = 0, g = 0, b = 0, n = (long) (ey - by) * (ex - bx);
			for (int y = by; y < ey; y++)
				for (int x = bx; x < ex; x++) {
					uint32_t p = px[y * w + x];
					r += rgb_r(p); g += rgb_g(p); b += rgb_b(p);
				}
			for (int y = by; y < ey; y++)
				for (int x = bx; x < ex; x++)
					px[y * w + x] = argb(rgb_a(px[y * w + x]), (int) (r / n), (int) (g / n), (int) (b / n));
		}
}

/*
 * Colour balance, set by ColorBalanceFilter.setColor(color, level, temp):
 * color picks the axis, 0 = cyan-red, 1 = magenta-green, 2 = yellow-blue;
 * level picks the tones it acts on, 0 = shadows, 1 = midtones, 2 = highlights;
 * temp, -255..255, moves those tones towards the axis's second colour (red, green, blue) when
 * positive and towards its first (cyan, magenta, yellow) when negative. FilterFactory's preset
 * (1, 1, -255) therefore turns the midtones magenta.
 */
static void color_balance(const Filter *flt, uint32_t *px, int n) {
	int axis = flt->i[BALANCE_AXIS] < 0 || flt->i[BALANCE_AXIS] > 2 ? 0 : flt->i[BALANCE_AXIS];
	for (int k = 0; k < n; k++) {
		uint32_t p = px[k];
		float l = luma(p) / 255.f;
		float weight = flt->i[BALANCE_RANGE] == 0 ? (1 - l) * (1 - l)
				: flt->i[BALANCE_RANGE] == 2 ? l * l : 4 * l * (1 - l);
		float d = flt->f[BALANCE_SHIFT] * weight / 2;
		int c[3] = { rgb_r(p), rgb_g(p), rgb_b(p) };
		for (int i = 0; i < 3; i++) c[i] += (int) lrintf(i == axis ? d : -d / 2);
		px[k] = argb(rgb_a(p), c[0], c[1], c[2]);
	}
}

/* Three screens of dots, one per ink (cyan on red, magenta on green, yellow on blue). */
static void halftone(const Filter *flt, uint32_t *px, int w, int h) {
	uint32_t *src = malloc((size_t) w * h * 4);
	memcpy(src, px, (size_t) w * h * 4);
	float grid = 2 * flt->f[DOT_RADIUS] * 1.414f;
	if (grid < 1) grid = 1;
	for (int c = 0; c < 3; c++) {
		float angle = flt->f[CYAN_ANGLE + c] * (float) M_PI / 180, cs = cosf(angle), sn = sinf(angle);
		int shift = 16 - 8 * c;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				/* Into the screen's frame, find the cell centre, sample the ink there. */
				float u = x * cs + y * sn, v = -x * sn + y * cs;
				float cu = (floorf(u / grid) + 0.5f) * grid, cv = (floorf(v / grid) + 0.5f) * grid;
				int sx = (int) lrintf(cu * cs - cv * sn), sy = (int) lrintf(cu * sn + cv * cs);
				sx = sx < 0 ? 0 : (sx >= w ? w - 1 : sx);
				sy = sy < 0 ? 0 : (sy >= h ? h - 1 : sy);
				float ink = 1 - ((src[sy * w + sx] >> shift) & 255) / 255.f;
				float radius = grid * 0.5f * 1.414f * sqrtf(ink);
				float dist = hypotf(u - cu, v - cv);
				float cover = radius - dist + 0.5f;
				cover = cover < 0 ? 0 : (cover > 1 ? 1 : cover);
				int value = (int) lrintf(255 * (1 - cover));
				px[y * w + x] = (px[y * w + x] & ~(255u << shift)) | ((uint32_t) value << shift);
			}
	}
	free(src);
}

/* Cells around one jittered point per grid square, each in the colour under its point. */
static void crystallize(const Filter *flt, uint32_t *px, int w, int h) {
	uint32_t *src = malloc((size_t) w * h * 4);
	memcpy(src, px, (size_t) w * h * 4);
	int scale = flt->i[CELL_SCALE];
	uint32_t edge = (uint32_t) flt->i[EDGE_COLOR];
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++) {
			int gx = x / scale, gy = y / scale;
			float d1 = 1e30f, d2 = 1e30f;
			int p1x = 0, p1y = 0, p2x = 0, p2y = 0;
			for (int j = -1; j <= 1; j++)
				for (int i = -1; i <= 1; i++) {
					uint32_t r = hash(gx + i, gy + j);
					float fx = (gx + i + (r & 1023) / 1024.f) * scale;
					float fy = (gy + j + ((r >> 10) & 1023) / 1024.f) * scale;
					float d = hypotf(fx - x, fy - y);
					int ix = fx < 0 ? 0 : (fx >= w ? w - 1 : (int) fx), iy = fy < 0 ? 0 : (fy >= h ? h - 1 : (int) fy);
					if (d < d1) {
						d2 = d1; p2x = p1x; p2y = p1y;
						d1 = d; p1x = ix; p1y = iy;
					} else if (d < d2) {
						d2 = d; p2x = ix; p2y = iy;
					}
				}
			uint32_t c1 = src[p1y * w + p1x], c2 = src[p2y * w + p2x];
			float t = (d2 - d1) / (d2 + d1 + 1e-6f);
			/* Near a border: the edge colour, or with fading a blend into the neighbour cell. */
			uint32_t other = flt->i[FADE_EDGES] ? c2 : edge;
			float keep = flt->i[FADE_EDGES] ? 0.5f + 0.5f * smooth(0, flt->f[EDGE_THICKNESS], t)
					: smooth(flt->f[EDGE_THICKNESS] * 0.25f, flt->f[EDGE_THICKNESS] * 0.25f + 0.05f, t);
			px[y * w + x] = argb(rgb_a(src[y * w + x]),
					(int) (rgb_r(other) + keep * (rgb_r(c1) - rgb_r(other))),
					(int) (rgb_g(other) + keep * (rgb_g(c1) - rgb_g(other))),
					(int) (rgb_b(other) + keep * (rgb_b(c1) - rgb_b(other))));
		}
	free(src);
}

JNIEXPORT void JNICALL FN(NativeFilter, apply)(JNIEnv *env, jobject thiz, jintArray pixels, jint w, jint h) {
	Filter *flt = filter_get(env, thiz);
	uint32_t *px = (uint32_t *) (*env)->GetIntArrayElements(env, pixels, NULL);
	int n = w * h;
	switch (flt->kind) {
	case KIND_CONTRAST: contrast(flt, px, n); break;
	case KIND_CURVES: curves(flt, px, n); break;
	case KIND_EDGE: edges(flt, px, w, h); break;
	case KIND_RGB: case KIND_GAMMA: case KIND_VIGNETTE: classic_apply(flt, px, w, h); break;
	default:
		switch (flt->type) {
		case T_BlockFilter: blocks(flt, px, w, h); break;
		case T_ColorBalance: color_balance(flt, px, n); break;
		case T_Halftone: halftone(flt, px, w, h); break;
		case T_Crystal: crystallize(flt, px, w, h); break;
		default:
			if (!classic_apply(flt, px, w, h)) looks_apply(flt, px, w, h);
		}
	}
	(*env)->ReleaseIntArrayElements(env, pixels, (jint *) px, 0);
}

/* ---- ContrastFilter ---- */

JNIEXPORT jlong JNICALL FN(ContrastFilter, create)(JNIEnv *env, jobject thiz, jint type) {
	return (jlong) (intptr_t) filter_new(KIND_CONTRAST, T_Contrast);
}
JNIEXPORT void JNICALL FN(ContrastFilter, setContrast)(JNIEnv *env, jobject thiz, jfloat v) { filter_get(env, thiz)->f[CONTRAST] = v; }
JNIEXPORT jfloat JNICALL FN(ContrastFilter, getContrast)(JNIEnv *env, jobject thiz) { return filter_get(env, thiz)->f[CONTRAST]; }
JNIEXPORT void JNICALL FN(ContrastFilter, setBrightness)(JNIEnv *env, jobject thiz, jfloat v) { filter_get(env, thiz)->f[BRIGHTNESS] = v; }
JNIEXPORT jfloat JNICALL FN(ContrastFilter, getBrightness)(JNIEnv *env, jobject thiz) { return filter_get(env, thiz)->f[BRIGHTNESS]; }

/* ---- CurvesFilter ---- */

JNIEXPORT jlong JNICALL FN(CurvesFilter, create)(JNIEnv *env, jobject thiz, jint type) {
	return (jlong) (intptr_t) filter_new(KIND_CURVES, T_Original);
}

/* Knot i's slope: the chord across its neighbours (one-sided at the ends). */
static float slope(const Knots *k, int i) {
	int a = i > 0 ? i - 1 : i, b = i < k->n - 1 ? i + 1 : i;
	return k->x[b] > k->x[a] ? (k->y[b] - k->y[a]) / (k->x[b] - k->x[a]) : 0;
}

/* A smooth (cubic Hermite) curve through the knots, flat beyond the first and last. */
static void make_table(const Knots *k, uint8_t *table) {
	for (int v = 0; v < 256; v++) {
		float x = v / 255.f, y = x;
		if (k->n > 0 && x <= k->x[0]) y = k->y[0];
		else if (k->n > 0 && x >= k->x[k->n - 1]) y = k->y[k->n - 1];
		else if (k->n > 1) {
			int s = 0;
			while (s < k->n - 2 && x > k->x[s + 1]) s++;
			float h = k->x[s + 1] - k->x[s], t = h > 0 ? (x - k->x[s]) / h : 1;
			float t2 = t * t, t3 = t2 * t;
			y = (2 * t3 - 3 * t2 + 1) * k->y[s] + (t3 - 2 * t2 + t) * h * slope(k, s)
					+ (3 * t2 - 2 * t3) * k->y[s + 1] + (t3 - t2) * h * slope(k, s + 1);
		}
		table[v] = clamp255((int) lrintf(y * 255));
	}
}

static void set_curve(JNIEnv *env, Filter *flt, int c, jobject curve) {
	jclass cls = (*env)->GetObjectClass(env, curve);
	jfloatArray xs = (*env)->GetObjectField(env, curve, (*env)->GetFieldID(env, cls, "x", "[F"));
	jfloatArray ys = (*env)->GetObjectField(env, curve, (*env)->GetFieldID(env, cls, "y", "[F"));
	Knots *k = &flt->knots[c];
	int n = xs == NULL || ys == NULL ? 0 : (*env)->GetArrayLength(env, xs);
	if (ys != NULL && (*env)->GetArrayLength(env, ys) < n) n = (*env)->GetArrayLength(env, ys);
	k->x = realloc(k->x, (n + 1) * sizeof(float));
	k->y = realloc(k->y, (n + 1) * sizeof(float));
	k->n = n;
	if (n > 0) {
		(*env)->GetFloatArrayRegion(env, xs, 0, n, k->x);
		(*env)->GetFloatArrayRegion(env, ys, 0, n, k->y);
	}
	make_table(k, flt->lut[c]);
}

JNIEXPORT void JNICALL FN(CurvesFilter, setCurves)(JNIEnv *env, jobject thiz, jobjectArray curves) {
	Filter *flt = filter_get(env, thiz);
	int n = (*env)->GetArrayLength(env, curves);
	for (int c = 0; c < n && c < 4; c++) {
		jobject curve = (*env)->GetObjectArrayElement(env, curves, c);
		if (curve != NULL) set_curve(env, flt, c, curve);
	}
}

/* A single curve is the composite one. */
JNIEXPORT void JNICALL FN(CurvesFilter, setCurve)(JNIEnv *env, jobject thiz, jobject curve) {
	set_curve(env, filter_get(env, thiz), 0, curve);
}

JNIEXPORT jobjectArray JNICALL FN(CurvesFilter, getCurves)(JNIEnv *env, jobject thiz) {
	Filter *flt = filter_get(env, thiz);
	jclass cls = (*env)->FindClass(env, "com/dralator/imagesdk/filter/Curve");
	jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "()V");
	jfieldID fx = (*env)->GetFieldID(env, cls, "x", "[F"), fy = (*env)->GetFieldID(env, cls, "y", "[F");
	jobjectArray result = (*env)->NewObjectArray(env, 4, cls, NULL);
	for (int c = 0; c < 4; c++) {
		Knots *k = &flt->knots[c];
		jobject curve = (*env)->NewObject(env, cls, init);
		jfloatArray xs = (*env)->NewFloatArray(env, k->n), ys = (*env)->NewFloatArray(env, k->n);
		(*env)->SetFloatArrayRegion(env, xs, 0, k->n, k->x);
		(*env)->SetFloatArrayRegion(env, ys, 0, k->n, k->y);
		(*env)->SetObjectField(env, curve, fx, xs);
		(*env)->SetObjectField(env, curve, fy, ys);
		(*env)->SetObjectArrayElement(env, result, c, curve);
	}
	return result;
}

/* ---- EdgeFilter ---- */

JNIEXPORT jlong JNICALL FN(EdgeFilter, create)(JNIEnv *env, jobject thiz, jint type) {
	return (jlong) (intptr_t) filter_new(KIND_EDGE, T_Edge);
}

static void set_matrix(JNIEnv *env, jobject thiz, int slot, jfloatArray m) {
	int n = (*env)->GetArrayLength(env, m);
	(*env)->GetFloatArrayRegion(env, m, 0, n < 9 ? n : 9, filter_get(env, thiz)->f + slot);
}

static jfloatArray get_matrix(JNIEnv *env, jobject thiz, int slot) {
	jfloatArray m = (*env)->NewFloatArray(env, 9);
	(*env)->SetFloatArrayRegion(env, m, 0, 9, filter_get(env, thiz)->f + slot);
	return m;
}

JNIEXPORT void JNICALL FN(EdgeFilter, setHEdgeMatrix)(JNIEnv *env, jobject thiz, jfloatArray m) { set_matrix(env, thiz, H_EDGE, m); }
JNIEXPORT jfloatArray JNICALL FN(EdgeFilter, getHEdgeMatrix)(JNIEnv *env, jobject thiz) { return get_matrix(env, thiz, H_EDGE); }
JNIEXPORT void JNICALL FN(EdgeFilter, setVEdgeMatrix)(JNIEnv *env, jobject thiz, jfloatArray m) { set_matrix(env, thiz, V_EDGE, m); }
JNIEXPORT jfloatArray JNICALL FN(EdgeFilter, getVEdgeMatrix)(JNIEnv *env, jobject thiz) { return get_matrix(env, thiz, V_EDGE); }

/* ---- BlockFilter, ColorBalanceFilter ---- */

JNIEXPORT void JNICALL FN(BlockFilter, setBlockSize)(JNIEnv *env, jobject thiz, jint v) { filter_get(env, thiz)->i[BLOCK_SIZE] = v; }
JNIEXPORT jint JNICALL FN(BlockFilter, getBlockSize)(JNIEnv *env, jobject thiz) { return filter_get(env, thiz)->i[BLOCK_SIZE]; }

JNIEXPORT void JNICALL FN(ColorBalanceFilter, setColor)(JNIEnv *env, jobject thiz, jint color, jint level, jfloat temp) {
	Filter *flt = filter_get(env, thiz);
	flt->i[BALANCE_AXIS] = color;
	flt->i[BALANCE_RANGE] = level;
	flt->f[BALANCE_SHIFT] = temp;
}

/* ---- ColorHalftoneFilter ---- */

JNIEXPORT void JNICALL FN(ColorHalftoneFilter, setCyanScreenAngle)(JNIEnv *env, jobject thiz, jfloat v) { filter_get(env, thiz)->f[CYAN_ANGLE] = v; }
JNIEXPORT jfloat JNICALL FN(ColorHalftoneFilter, getCyanScreenAngle)(JNIEnv *env, jobject thiz) { return filter_get(env, thiz)->f[CYAN_ANGLE]; }
JNIEXPORT void JNICALL FN(ColorHalftoneFilter, setMagentaScreenAngle)(JNIEnv *env, jobject thiz, jfloat v) { filter_get(env, thiz)->f[MAGENTA_ANGLE] = v; }
JNIEXPORT jfloat JNICALL FN(ColorHalftoneFilter, getMagentaScreenAngle)(JNIEnv *env, jobject thiz) { return filter_get(env, thiz)->f[MAGENTA_ANGLE]; }
JNIEXPORT void JNICALL FN(ColorHalftoneFilter, setYellowScreenAngle)(JNIEnv *env, jobject thiz, jfloat v) { filter_get(env, thiz)->f[YELLOW_ANGLE] = v; }
JNIEXPORT jfloat JNICALL FN(ColorHalftoneFilter, getYellowScreenAngle)(JNIEnv *env, jobject thiz) { return filter_get(env, thiz)->f[YELLOW_ANGLE]; }
JNIEXPORT void JNICALL FN(ColorHalftoneFilter, setdotRadius)(JNIEnv *env, jobject thiz, jfloat v) { filter_get(env, thiz)->f[DOT_RADIUS] = v; }
JNIEXPORT jfloat JNICALL FN(ColorHalftoneFilter, getdotRadius)(JNIEnv *env, jobject thiz) { return filter_get(env, thiz)->f[DOT_RADIUS]; }

/* ---- CrystallizeFilter ---- */

JNIEXPORT void JNICALL FN(CrystallizeFilter, setEdgeThickness)(JNIEnv *env, jobject thiz, jfloat v) { filter_get(env, thiz)->f[EDGE_THICKNESS] = v; }
JNIEXPORT jfloat JNICALL FN(CrystallizeFilter, getEdgeThickness)(JNIEnv *env, jobject thiz) { return filter_get(env, thiz)->f[EDGE_THICKNESS]; }
JNIEXPORT void JNICALL FN(CrystallizeFilter, setEdgeColor)(JNIEnv *env, jobject thiz, jint v) { filter_get(env, thiz)->i[EDGE_COLOR] = v; }
JNIEXPORT jint JNICALL FN(CrystallizeFilter, getEdgeColor)(JNIEnv *env, jobject thiz) { return filter_get(env, thiz)->i[EDGE_COLOR]; }
JNIEXPORT void JNICALL FN(CrystallizeFilter, setFadeEdges)(JNIEnv *env, jobject thiz, jboolean v) { filter_get(env, thiz)->i[FADE_EDGES] = v; }
JNIEXPORT jboolean JNICALL FN(CrystallizeFilter, getFadeEdges)(JNIEnv *env, jobject thiz) { return filter_get(env, thiz)->i[FADE_EDGES] != 0; }
