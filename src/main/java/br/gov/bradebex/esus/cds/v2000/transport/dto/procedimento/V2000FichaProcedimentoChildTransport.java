/*
 * Describes one attendance of a 2.0.0 procedures form: citizen data, place, shift and two lists of
 * procedure codes.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.procedimento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One atendimento of the ficha de procedimentos, layout 2.0.0.
 */
@Getter
@Setter
public class V2000FichaProcedimentoChildTransport {

	private String numCartaoSus;

	private Date dtNascimento;

	private Long localAtendimento;

	private String numProntuario;

	private Long sexo;

	private Boolean statusEscutaInicialOrientacao;

	private Long turno;

	/**
	 * Both procedure lists start as empty ArrayLists, so codes can be added right after
	 * construction, though a setter can still replace either list with null.
	 */
	private List<String> procedimentos = new ArrayList<>();

	private List<String> outrosSiaProcedimentos = new ArrayList<>();
}
