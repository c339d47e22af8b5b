/*
 * photolib looks: the effects of the filter types whose Java classes only name their type.
 * A type with no look here leaves the picture as it is (Original).
 */
#include "photolib.h"

void looks_apply(const Filter *flt, uint32_t *px, int w, int h) {
	(void) flt; (void) px; (void) w; (void) h;
}
