/*
 * Carries one dental attendance for the 6.1.1 layout. It has the fields of the 3.2.1 dental child
 * plus cpfCidadao, and its procedures use the current layout's ProcedimentoQuantidadeTransport
 * instead of the 3.2.1 one.
 */
package br.gov.bradebex.esus.cds.v611.transport.dto.atendimentoodontologico;

import br.gov.bradebex.esus.cds.transport.dto.atendimentoodontologico.ProcedimentoQuantidadeTransport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One dental attendance of the ficha in layout 6.1.1.
 */
@Getter
@Setter
public class V611FichaAtendimentoOdontologicoChildTransport {

	private Date dtNascimento;

	/** CNS of the citizen, decrypted. */
	private String cnsCidadao;

	private String cpfCidadao;

	private String numProntuario;

	private Boolean gestante;

	private Boolean necessidadesEspeciais;

	private Long localAtendimento;

	private Long tipoAtendimento;

	/**
	 * These five lists start empty, so a new attendance returns empty lists, not null, until a
	 * setter replaces them.
	 */
	private List<Long> tiposEncamOdonto = new ArrayList<>();

	private List<Long> tiposFornecimOdonto = new ArrayList<>();

	private List<Long> tiposVigilanciaSaudeBucal = new ArrayList<>();

	private List<Long> tiposConsultaOdonto = new ArrayList<>();

	private List<ProcedimentoQuantidadeTransport> procedimentosRealizados = new ArrayList<>();

	private Long sexo;

	private Long turno;

	private Date dataHoraInicialAtendimento;

	private Date dataHoraFinalAtendimento;
}
