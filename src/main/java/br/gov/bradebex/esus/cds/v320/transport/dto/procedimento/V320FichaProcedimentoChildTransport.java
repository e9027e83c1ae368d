/*
 * Describes one attendance of a 3.2.0 procedures form; it matches the 2.0.0 child except that the
 * citizen card field is named cnsCidadao.
 */
package br.gov.bradebex.esus.cds.v320.transport.dto.procedimento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One atendimento of the ficha de procedimentos, layout 3.2.0.
 */
@Getter
@Setter
public class V320FichaProcedimentoChildTransport {

	private String cnsCidadao;

	private Date dtNascimento;

	private Long localAtendimento;

	private String numProntuario;

	private Long sexo;

	private Boolean statusEscutaInicialOrientacao;

	private Long turno;

	/**
	 * Both procedure lists start empty, so codes can be added right after construction.
	 */
	private List<String> procedimentos = new ArrayList<>();

	private List<String> outrosSiaProcedimentos = new ArrayList<>();
}
