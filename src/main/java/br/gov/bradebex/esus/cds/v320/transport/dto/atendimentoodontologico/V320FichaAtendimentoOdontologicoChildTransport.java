/*
 * Describes one dental attendance of a 3.2.0 form: citizen data, attendance type, four lists of
 * dental option codes and two lists of procedures with quantities.
 */
package br.gov.bradebex.esus.cds.v320.transport.dto.atendimentoodontologico;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One dental attendance of the ficha in layout 3.2.0.
 */
@Getter
@Setter
public class V320FichaAtendimentoOdontologicoChildTransport {

	private Date dtNascimento;

	/** CNS of the citizen, decrypted. */
	private String cnsCidadao;

	private String numProntuario;

	private Boolean gestante;

	private Boolean necessidadesEspeciais;

	private Long localAtendimento;

	private Long tipoAtendimento;

	/**
	 * All four code lists start as empty ArrayLists, unlike the scalar fields, which start null.
	 */
	private List<Long> tiposEncamOdonto = new ArrayList<>();

	private List<Long> tiposFornecimOdonto = new ArrayList<>();

	private List<Long> tiposVigilanciaSaudeBucal = new ArrayList<>();

	private List<Long> tiposConsultaOdonto = new ArrayList<>();

	/**
	 * Each entry pairs a procedure code with how many times it was done; both procedure lists
	 * start empty.
	 */
	private List<V320ProcedimentoQuantidadeTransport> procedimentosRealizados = new ArrayList<>();

	private List<V320ProcedimentoQuantidadeTransport> outrosSiaProcedimentos = new ArrayList<>();

	private Long sexo;

	private Long turno;
}
