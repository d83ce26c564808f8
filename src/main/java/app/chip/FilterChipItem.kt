package app.chip

/**
 * 필터 칩 아이템 데이터 클래스
 *
 * @property label 표시할 라벨
 * @property value 필터 값
 * @property isSelected 선택 여부
 * @property icon 아이콘 리소스 ID
 * @property testTag 테스트 태그
 */
internal data class FilterChipItem<T>(
    val label: String,
    val value: T?,
    val isSelected: Boolean,
    val icon: Int?,
    val testTag: String?,
)
