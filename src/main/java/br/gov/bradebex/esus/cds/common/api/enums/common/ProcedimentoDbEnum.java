package br.gov.bradebex.esus.cds.common.api.enums.common;

import java.util.Arrays;
import java.util.List;

/**
 * The procedures and exams that the CDS forms list, by their SIGTAP (MS) code, each marked with
 * the lists it belongs to: the exams of the individual attendance, the procedures form, the dental
 * attendance and the home-care (AD, layout 2.0) attendance. A code outside a list is sent as "outro
 * SIA" procedure by the callers.
 */
public enum ProcedimentoDbEnum {

	// exames do atendimento individual
	COLESTEROL_TOTAL("1", "0202010295", Lista.EXAMES),
	CREATININA("2", "0202010317", Lista.EXAMES),
	EAS_EQU("3", "0202050017", Lista.EXAMES),
	ELETROCARDIOGRAMA("4", "0211020036", Lista.EXAMES),
	ELETROFORESE_HEMOGLOBINA("5", "0202020355", Lista.EXAMES),
	ESPIROMETRIA("6", "0211080055", Lista.EXAMES),
	GLICEMIA("7", "0202010473", Lista.EXAMES),
	HDL("8", "0202010279", Lista.EXAMES),
	HEMOGLOBINA_GLICADA("9", "0202010503", Lista.EXAMES),
	HEMOGRAMA("10", "0202020380", Lista.EXAMES),
	LDL("11", "0202010287", Lista.EXAMES),
	SOROLOGIA_SIFILIS_VDRL("12", "0202031110", Lista.EXAMES),
	TRIGLICERIDEOS("13", "0202010678", Lista.EXAMES),
	ULTRASSONOGRAFIA_OBSTETRICA("14", "0205020143", Lista.EXAMES),
	UROCULTURA("15", "0202080080", Lista.EXAMES),

	// ficha de procedimentos (some also on the home-care attendance)
	AFERICAO_PRESSAO_ARTERIAL("16", "0301100039", Lista.PROCEDIMENTOS, Lista.AD_V20),
	AVALIACAO_ANTROPOMETRICA("17", "0101040024", Lista.PROCEDIMENTOS),
	GLICEMIA_CAPILAR("18", "0214010015", Lista.PROCEDIMENTOS, Lista.AD_V20),
	CURATIVO_SIMPLES("19", "0301100284", Lista.PROCEDIMENTOS, Lista.AD_V20),
	COLETA_CITOPATOLOGICO_COLO_UTERO("20", "0201020033", Lista.PROCEDIMENTOS, Lista.AD_V20),
	TESTE_RAPIDO_GRAVIDEZ("21", "0214010040", Lista.PROCEDIMENTOS),
	TESTE_RAPIDO_HIV("22", "0214010058", Lista.PROCEDIMENTOS),
	TESTE_RAPIDO_SIFILIS("23", "0214010074", Lista.PROCEDIMENTOS),
	RETIRADA_PONTOS("24", "0301100152", Lista.PROCEDIMENTOS, Lista.AD_V20),

	// atendimento odontológico
	APLICACAO_CARIOSTATICO("25", "0101020058", Lista.ODONTOLOGICO),
	APLICACAO_SELANTE("26", "0101020066", Lista.ODONTOLOGICO),
	APLICACAO_TOPICA_FLUOR("27", "0101020074", Lista.ODONTOLOGICO),
	EVIDENCIACAO_PLACA_BACTERIANA("28", "0101020082", Lista.ODONTOLOGICO),
	SELAMENTO_PROVISORIO_CAVIDADE("29", "0101020090", Lista.ODONTOLOGICO),
	CAPEAMENTO_PULPAR("30", "0307010015", Lista.ODONTOLOGICO),
	PULPOTOMIA("31", "0307020070", Lista.ODONTOLOGICO),
	RASPAGEM_SUPRAGENGIVAL("32", "0307030016", Lista.ODONTOLOGICO),
	RASPAGEM_SUBGENGIVAL("33", "0307030024", Lista.ODONTOLOGICO),
	EXODONTIA_DENTE_DECIDUO("34", "0414020120", Lista.ODONTOLOGICO),
	EXODONTIA_DENTE_PERMANENTE("35", "0414020138", Lista.ODONTOLOGICO);

	private enum Lista {
		EXAMES, PROCEDIMENTOS, ODONTOLOGICO, AD_V20
	}

	private final String id;

	private final String codigo;

	private final List<Lista> listas;

	ProcedimentoDbEnum(String id, String codigo, Lista... listas) {
		this.id = id;
		this.codigo = codigo;
		this.listas = Arrays.asList(listas);
	}

	public String getId() {
		return this.id;
	}

	/**
	 * The SIGTAP (MS) code.
	 */
	public String getCodigo() {
		return this.codigo;
	}

	public static ProcedimentoDbEnum getProcedimentoByCodigoInExames(String codigo) {
		return getByCodigoIn(codigo, Lista.EXAMES);
	}

	public static ProcedimentoDbEnum getProcedimentoByCodigoInProcedimentos(String codigo) {
		return getByCodigoIn(codigo, Lista.PROCEDIMENTOS);
	}

	public static ProcedimentoDbEnum getProcedimentoByCodigoInProcedimentosOdontologico(String codigo) {
		return getByCodigoIn(codigo, Lista.ODONTOLOGICO);
	}

	public static ProcedimentoDbEnum getProcedimentoByCodigoInProcedimentosAdV20(String codigo) {
		return getByCodigoIn(codigo, Lista.AD_V20);
	}

	/**
	 * The constant with this MS code on the given list, or null for a null code or one the list
	 * does not hold.
	 */
	private static ProcedimentoDbEnum getByCodigoIn(String codigo, Lista lista) {
		for (ProcedimentoDbEnum value : values()) {
			if (value.codigo.equals(codigo) && value.listas.contains(lista)) {
				return value;
			}
		}
		return null;
	}
}
